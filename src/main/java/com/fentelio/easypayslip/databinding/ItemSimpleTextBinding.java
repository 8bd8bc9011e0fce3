/*
 * Wraps the item_simple_text layout, a LinearLayout root with a single textDetail TextView, in a
 * typed object. The inflate overloads create the tree and delegate to bind, and bind can also be
 * used on an existing view. A binding is returned only when textDetail was found.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class ItemSimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDetail;

  private ItemSimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_text, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleTextBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // missingName is set before each lookup so that breaking out of this labelled block reaches
    // the throw below with the name of the view that was not found. For example, a root without
    // textDetail ends with "Missing required view with ID: textDetail".
    missingId: {
      id = R.id.textDetail;
      missingName = "textDetail";
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      return new ItemSimpleTextBinding((LinearLayout) rootView, textDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
