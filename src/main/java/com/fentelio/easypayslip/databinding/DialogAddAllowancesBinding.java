/*
 * Binds the dialog for adding allowances: a RelativeLayout root holding an add button, a close
 * image button, a spinner-style text view, a title text view and four labelled edit texts. Callers
 * build it through an inflate overload, which inflates the layout and then calls bind, or by
 * calling bind on an existing root. bind looks up all eight views by id in declaration order and
 * either returns a binding with every field non-null or throws at the first missing view. The
 * fields are final, so the binding always refers to the views found at bind time.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.SpinnerTextView;

@SuppressWarnings("unused")
public final class DialogAddAllowancesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddAllowances;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final SpinnerTextView spinnerAllowanceType;

  @NonNull
  public final CustomLabelEditText textAmount;

  @NonNull
  public final CustomLabelEditText textCustomValue;

  @NonNull
  public final CustomLabelEditText textQTY;

  /**
   * The only plain TextView among the dialog's text views; the others are labelled edit texts or
   * the spinner-style view.
   */
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final CustomLabelEditText textTotalAmount;

  private DialogAddAllowancesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAddAllowances, @NonNull AppCompatImageButton buttonClose,
      @NonNull SpinnerTextView spinnerAllowanceType, @NonNull CustomLabelEditText textAmount,
      @NonNull CustomLabelEditText textCustomValue, @NonNull CustomLabelEditText textQTY,
      @NonNull TextView textTitle, @NonNull CustomLabelEditText textTotalAmount) {
    this.rootView = rootView;
    this.buttonAddAllowances = buttonAddAllowances;
    this.buttonClose = buttonClose;
    this.spinnerAllowanceType = spinnerAllowanceType;
    this.textAmount = textAmount;
    this.textCustomValue = textCustomValue;
    this.textQTY = textQTY;
    this.textTitle = textTitle;
    this.textTotalAmount = textTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAllowancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAllowancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; if attachToParent is true, parent must be non-null,
    // since addView below is called on it directly.
    View root = inflater.inflate(R.layout.dialog_add_allowances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAllowancesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report that view's field name.
    String missingId;
    // The labelled block lets each failed lookup jump past the constructor call with a single
    // break, keeping one throw site for all eight views.
    missingId: {
      missingId = "buttonAddAllowances";
      AppCompatButton buttonAddAllowances = rootView.findViewById(R.id.buttonAddAllowances);
      if (buttonAddAllowances == null) {
        break missingId;
      }

      missingId = "buttonClose";
      AppCompatImageButton buttonClose = rootView.findViewById(R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "spinnerAllowanceType";
      SpinnerTextView spinnerAllowanceType = rootView.findViewById(R.id.spinnerAllowanceType);
      if (spinnerAllowanceType == null) {
        break missingId;
      }

      missingId = "textAmount";
      CustomLabelEditText textAmount = rootView.findViewById(R.id.textAmount);
      if (textAmount == null) {
        break missingId;
      }

      missingId = "textCustomValue";
      CustomLabelEditText textCustomValue = rootView.findViewById(R.id.textCustomValue);
      if (textCustomValue == null) {
        break missingId;
      }

      missingId = "textQTY";
      CustomLabelEditText textQTY = rootView.findViewById(R.id.textQTY);
      if (textQTY == null) {
        break missingId;
      }

      // Looked up after the edit texts, so when several views are missing, a name from an earlier
      // lookup such as "textAmount" is reported instead of "textTitle".
      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "textTotalAmount";
      CustomLabelEditText textTotalAmount = rootView.findViewById(R.id.textTotalAmount);
      if (textTotalAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout; the argument order
      // must match the private constructor's parameters.
      return new DialogAddAllowancesBinding((RelativeLayout) rootView, buttonAddAllowances,
          buttonClose, spinnerAllowanceType, textAmount, textCustomValue, textQTY, textTitle,
          textTotalAmount);
    }
    // The message names the field, not the resource id; e.g. a missing R.id.textQTY is reported as
    // "textQTY".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
