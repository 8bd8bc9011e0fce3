/*
 * Inflates or binds the dialog_loading layout and keeps its RelativeLayout root and a single
 * textDetail TextView. bind throws a NullPointerException naming textDetail when the layout has no
 * view with that id, and a ClassCastException when the root is not a RelativeLayout.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textDetail;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached unless attachToParent is true, in which case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // With one child the labeled block has only one exit, so missingName is always textDetail when
    // the throw is reached.
    missingId: {
      id = R.id.textDetail;
      missingName = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      return new DialogLoadingBinding((RelativeLayout) rootView, textDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
