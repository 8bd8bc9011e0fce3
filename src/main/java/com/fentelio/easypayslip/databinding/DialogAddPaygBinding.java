/*
 * Binds the withholding dialog, which has a RelativeLayout root, an update button and two custom
 * edit texts. Unlike the other dialog bindings, it has no close button or spinner. The inflate
 * overloads inflate the layout and hand its root to bind, and bind finds the three views by id or
 * throws NullPointerException naming the first missing one.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomEditText;

@SuppressWarnings("unused")
public final class DialogAddPaygBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonUpdateAmounts;

  /**
   * Typed as CustomEditText, not the labelled edit text used in the other dialogs; bind's
   * assignment compiles only because findViewById infers its return type from this declaration.
   */
  @NonNull
  public final CustomEditText textPaygWithholding;

  @NonNull
  public final CustomEditText textSuperannuation;

  private DialogAddPaygBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonUpdateAmounts,
      @NonNull CustomEditText textPaygWithholding, @NonNull CustomEditText textSuperannuation) {
    this.rootView = rootView;
    this.buttonUpdateAmounts = buttonUpdateAmounts;
    this.textPaygWithholding = textPaygWithholding;
    this.textSuperannuation = textSuperannuation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPaygBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPaygBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so parent is used only for layout params; with attachToParent true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_payg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPaygBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    missingId: {
      missingId = "buttonUpdateAmounts";
      AppCompatButton buttonUpdateAmounts = rootView.findViewById(R.id.buttonUpdateAmounts);
      if (buttonUpdateAmounts == null) {
        break missingId;
      }

      missingId = "textPaygWithholding";
      CustomEditText textPaygWithholding = rootView.findViewById(R.id.textPaygWithholding);
      if (textPaygWithholding == null) {
        break missingId;
      }

      missingId = "textSuperannuation";
      CustomEditText textSuperannuation = rootView.findViewById(R.id.textSuperannuation);
      if (textSuperannuation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogAddPaygBinding((RelativeLayout) rootView, buttonUpdateAmounts,
          textPaygWithholding, textSuperannuation);
    }
    // Reached only after a break; e.g. a missing textSuperannuation is reported by that field
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
