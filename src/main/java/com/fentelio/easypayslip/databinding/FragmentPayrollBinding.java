/*
 * Wraps the fragment_payroll layout, rooted in a RelativeLayout, with typed references to two
 * buttons, a RecyclerView, a SpinnerLayout, a SwitchButton and three DatePickerView fields. bind
 * finds all eight by ID and only then constructs the binding, so a returned binding never holds a
 * null view. It sets no adapters, listeners or values; that is left to whoever holds the binding.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentPayrollBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonProcessPayroll;

  @NonNull
  public final AppCompatButton buttonSelectAll;

  @NonNull
  public final RecyclerView listEmployees;

  @NonNull
  public final SpinnerLayout spinnerPaymentType;

  @NonNull
  public final SwitchButton switchFinal;

  @NonNull
  public final DatePickerView textEndDate;

  @NonNull
  public final DatePickerView textPaymentDate;

  @NonNull
  public final DatePickerView textStartDate;

  private FragmentPayrollBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonProcessPayroll, @NonNull AppCompatButton buttonSelectAll,
      @NonNull RecyclerView listEmployees, @NonNull SpinnerLayout spinnerPaymentType,
      @NonNull SwitchButton switchFinal, @NonNull DatePickerView textEndDate,
      @NonNull DatePickerView textPaymentDate, @NonNull DatePickerView textStartDate) {
    this.rootView = rootView;
    this.buttonProcessPayroll = buttonProcessPayroll;
    this.buttonSelectAll = buttonSelectAll;
    this.listEmployees = listEmployees;
    this.spinnerPaymentType = spinnerPaymentType;
    this.switchFinal = switchFinal;
    this.textEndDate = textEndDate;
    this.textPaymentDate = textPaymentDate;
    this.textStartDate = textStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch in the other
    // overload is never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned View is the layout root. Attaching
    // through inflate's own flag would return parent, which bind would then try to cast to
    // RelativeLayout. When attachToParent is true, the caller must pass a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_payroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayrollBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup overwrites missingId before calling findViewById, so the exception names the
    // view whose lookup failed. If textEndDate were missing, buttonProcessPayroll through
    // switchFinal would already have been found, and the message would end in "textEndDate".
    missingId: {
      missingId = "buttonProcessPayroll";
      AppCompatButton buttonProcessPayroll = rootView.findViewById(R.id.buttonProcessPayroll);
      if (buttonProcessPayroll == null) {
        break missingId;
      }

      missingId = "buttonSelectAll";
      AppCompatButton buttonSelectAll = rootView.findViewById(R.id.buttonSelectAll);
      if (buttonSelectAll == null) {
        break missingId;
      }

      missingId = "listEmployees";
      RecyclerView listEmployees = rootView.findViewById(R.id.listEmployees);
      if (listEmployees == null) {
        break missingId;
      }

      missingId = "spinnerPaymentType";
      SpinnerLayout spinnerPaymentType = rootView.findViewById(R.id.spinnerPaymentType);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      missingId = "switchFinal";
      SwitchButton switchFinal = rootView.findViewById(R.id.switchFinal);
      if (switchFinal == null) {
        break missingId;
      }

      missingId = "textEndDate";
      DatePickerView textEndDate = rootView.findViewById(R.id.textEndDate);
      if (textEndDate == null) {
        break missingId;
      }

      missingId = "textPaymentDate";
      DatePickerView textPaymentDate = rootView.findViewById(R.id.textPaymentDate);
      if (textPaymentDate == null) {
        break missingId;
      }

      missingId = "textStartDate";
      DatePickerView textStartDate = rootView.findViewById(R.id.textStartDate);
      if (textStartDate == null) {
        break missingId;
      }

      // Views are passed in the constructor's parameter order. Same-typed views, such as the three
      // DatePickerView fields, could be swapped without any compile error and would land in the
      // wrong fields.
      return new FragmentPayrollBinding((RelativeLayout) rootView, buttonProcessPayroll,
          buttonSelectAll, listEmployees, spinnerPaymentType, switchFinal, textEndDate,
          textPaymentDate, textStartDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
