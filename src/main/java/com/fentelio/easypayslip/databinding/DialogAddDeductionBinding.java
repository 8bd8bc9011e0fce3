/*
 * Binds the dialog for adding a deduction: a RelativeLayout root with an add button, a close image
 * button, a spinner-style item selector and two labelled edit texts. inflate inflates the layout
 * and passes its root to bind, and callers holding an existing view can call bind directly. bind
 * searches the root for each of the five ids in turn. It returns a binding only when every view is
 * found, and otherwise throws NullPointerException naming the first missing field.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;

@SuppressWarnings("unused")
public final class DialogAddDeductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAdd;

  /**
   * Shares its id name with the close buttons of the other dialogs; the search is scoped to this
   * root, so the ids do not clash.
   */
  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final SpinnerTextView spinnerItems;

  @NonNull
  public final CustomLabelEditText textDescription;

  @NonNull
  public final CustomLabelEditText textTotal;

  private DialogAddDeductionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAdd, @NonNull AppCompatImageButton buttonClose,
      @NonNull SpinnerTextView spinnerItems, @NonNull CustomLabelEditText textDescription,
      @NonNull CustomLabelEditText textTotal) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.spinnerItems = spinnerItems;
    this.textDescription = textDescription;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false here keeps the returned root equal to the layout's root; the manual
    // addView below does the attaching, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_add_deduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeductionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    // The views are checked in field order; e.g. if spinnerItems and textTotal are both missing,
    // the exception names "spinnerItems".
    missingId: {
      missingId = "buttonAdd";
      AppCompatButton buttonAdd = rootView.findViewById(R.id.buttonAdd);
      if (buttonAdd == null) {
        break missingId;
      }

      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "spinnerItems";
      SpinnerTextView spinnerItems = rootView.findViewById(R.id.spinnerItems);
      if (spinnerItems == null) {
        break missingId;
      }

      missingId = "textDescription";
      CustomLabelEditText textDescription = rootView.findViewById(R.id.textDescription);
      if (textDescription == null) {
        break missingId;
      }

      missingId = "textTotal";
      CustomLabelEditText textTotal = rootView.findViewById(R.id.textTotal);
      if (textTotal == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new DialogAddDeductionBinding((RelativeLayout) rootView, buttonAdd, buttonClose,
          spinnerItems, textDescription, textTotal);
    }
    // Reached only after a break; a successful lookup of all five views returns before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
