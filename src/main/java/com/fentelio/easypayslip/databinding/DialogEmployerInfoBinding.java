/*
 * Wraps the root of the dialog_employer_info layout, letting callers inflate it or bind an already
 * inflated view and reach that root as a RelativeLayout. No child views are exposed, so binding
 * only checks the root for null and casts it.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;

public final class DialogEmployerInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogEmployerInfoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off during inflation and done below by addView instead; a true flag with
    // a null parent throws at that call.
    View root = inflater.inflate(R.layout.dialog_employer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployerInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogEmployerInfoBinding((RelativeLayout) rootView);
  }
}
