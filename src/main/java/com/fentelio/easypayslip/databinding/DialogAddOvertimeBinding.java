/*
 * Binds the dialog for adding overtime: a RelativeLayout root with an add button, a close image
 * button, a spinner-style rate selector and three labelled edit texts. Both inflate overloads
 * inflate the layout and then delegate to bind. bind resolves each of the six views by id in
 * declaration order, so any later code can read the fields without a null check. If a view is
 * absent, bind stops at the first one and throws NullPointerException naming that field, instead
 * of building a partial binding.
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
public final class DialogAddOvertimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddOvertime;

  /**
   * Found under the same id name as the other dialogs' close buttons; the search starts at this
   * dialog's root, so no other dialog's button is picked up.
   */
  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final SpinnerTextView spinnerOvertimeRate;

  @NonNull
  public final CustomLabelEditText textManualRate;

  @NonNull
  public final CustomLabelEditText textTotalAmount;

  @NonNull
  public final CustomLabelEditText textTotalOvertime;

  private DialogAddOvertimeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAddOvertime, @NonNull AppCompatImageButton buttonClose,
      @NonNull SpinnerTextView spinnerOvertimeRate, @NonNull CustomLabelEditText textManualRate,
      @NonNull CustomLabelEditText textTotalAmount,
      @NonNull CustomLabelEditText textTotalOvertime) {
    this.rootView = rootView;
    this.buttonAddOvertime = buttonAddOvertime;
    this.buttonClose = buttonClose;
    this.spinnerOvertimeRate = spinnerOvertimeRate;
    this.textManualRate = textManualRate;
    this.textTotalAmount = textTotalAmount;
    this.textTotalOvertime = textTotalOvertime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller decides where the root goes and which
    // layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params while attach stays false; when attachToParent is true, the
    // explicit addView attaches the root instead and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_add_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddOvertimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    // missingId is updated before each lookup, so after a break it holds the name of the view that
    // failed; e.g. if only textManualRate is absent, the first three lookups pass and the message
    // ends in "textManualRate".
    missingId: {
      missingId = "buttonAddOvertime";
      AppCompatButton buttonAddOvertime = rootView.findViewById(R.id.buttonAddOvertime);
      if (buttonAddOvertime == null) {
        break missingId;
      }

      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "spinnerOvertimeRate";
      SpinnerTextView spinnerOvertimeRate = rootView.findViewById(R.id.spinnerOvertimeRate);
      if (spinnerOvertimeRate == null) {
        break missingId;
      }

      missingId = "textManualRate";
      CustomLabelEditText textManualRate = rootView.findViewById(R.id.textManualRate);
      if (textManualRate == null) {
        break missingId;
      }

      missingId = "textTotalAmount";
      CustomLabelEditText textTotalAmount = rootView.findViewById(R.id.textTotalAmount);
      if (textTotalAmount == null) {
        break missingId;
      }

      missingId = "textTotalOvertime";
      CustomLabelEditText textTotalOvertime = rootView.findViewById(R.id.textTotalOvertime);
      if (textTotalOvertime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new DialogAddOvertimeBinding((RelativeLayout) rootView, buttonAddOvertime,
          buttonClose, spinnerOvertimeRate, textManualRate, textTotalAmount, textTotalOvertime);
    }
    // The single throw point shared by all six lookups, reached only through a break out of the
    // labelled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
