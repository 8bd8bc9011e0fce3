/*
 * Holds typed references to the twenty-two required child views of the payroll layout: three
 * LinearLayouts, two ImageViews, two TextViews, three SpinnerLayouts, six SwitchButtons, four
 * CustomLabelEditText fields, a DatePickerView and a NestedScrollView. The inflate overloads
 * create the tree from R.layout.fragment_employee_payroll and pass it to bind, which can also wrap
 * a tree inflated by other code. bind checks each id in turn and builds the holder only if none is
 * missing. A caller therefore gets either a fully populated object or a NullPointerException
 * naming the first absent id, and the fields never change after construction.
 */
package com.fentelio.easypayslip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentEmployeePayrollBinding implements ViewBinding {

  /**
   * Kept private; getRoot returns it, and it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The views with the three LinearLayout ids must be LinearLayout or a subclass; otherwise the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout contentOptionTerm;

  @NonNull
  public final LinearLayout optionPermanent;

  @NonNull
  public final LinearLayout optionTemporary;

  /**
   * The two ImageViews here and the two TextViews below are looked up independently, so bind stops
   * if any one of the four is missing.
   */
  @NonNull
  public final ImageView pickerPermanent;

  @NonNull
  public final ImageView pickerTemporary;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SpinnerLayout spinnerPayBasis;

  @NonNull
  public final SpinnerLayout spinnerPayFrequency;

  @NonNull
  public final SpinnerLayout spinnerStatus;

  /**
   * Each of the six toggles is checked on its own in bind, in the order declared here.
   */
  @NonNull
  public final SwitchButton switchAllowance;

  @NonNull
  public final SwitchButton switchBonus;

  @NonNull
  public final SwitchButton switchCommission;

  @NonNull
  public final SwitchButton switchDeductions;

  @NonNull
  public final SwitchButton switchDirectors;

  @NonNull
  public final SwitchButton switchOvertime;

  @NonNull
  public final CustomLabelEditText textAnnualSalary;

  @NonNull
  public final TextView textButtonPermanent;

  @NonNull
  public final TextView textButtonTemporary;

  @NonNull
  public final CustomLabelEditText textHourlyRate;

  @NonNull
  public final CustomLabelEditText textHoursInPeriod;

  @NonNull
  public final CustomLabelEditText textJobTitle;

  @NonNull
  public final DatePickerView textStartDate;

  private FragmentEmployeePayrollBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentOptionTerm, @NonNull LinearLayout optionPermanent,
      @NonNull LinearLayout optionTemporary, @NonNull ImageView pickerPermanent,
      @NonNull ImageView pickerTemporary, @NonNull NestedScrollView scrollContent,
      @NonNull SpinnerLayout spinnerPayBasis, @NonNull SpinnerLayout spinnerPayFrequency,
      @NonNull SpinnerLayout spinnerStatus, @NonNull SwitchButton switchAllowance,
      @NonNull SwitchButton switchBonus, @NonNull SwitchButton switchCommission,
      @NonNull SwitchButton switchDeductions, @NonNull SwitchButton switchDirectors,
      @NonNull SwitchButton switchOvertime, @NonNull CustomLabelEditText textAnnualSalary,
      @NonNull TextView textButtonPermanent, @NonNull TextView textButtonTemporary,
      @NonNull CustomLabelEditText textHourlyRate, @NonNull CustomLabelEditText textHoursInPeriod,
      @NonNull CustomLabelEditText textJobTitle, @NonNull DatePickerView textStartDate) {
    this.rootView = rootView;
    this.contentOptionTerm = contentOptionTerm;
    this.optionPermanent = optionPermanent;
    this.optionTemporary = optionTemporary;
    this.pickerPermanent = pickerPermanent;
    this.pickerTemporary = pickerTemporary;
    this.scrollContent = scrollContent;
    this.spinnerPayBasis = spinnerPayBasis;
    this.spinnerPayFrequency = spinnerPayFrequency;
    this.spinnerStatus = spinnerStatus;
    this.switchAllowance = switchAllowance;
    this.switchBonus = switchBonus;
    this.switchCommission = switchCommission;
    this.switchDeductions = switchDeductions;
    this.switchDirectors = switchDirectors;
    this.switchOvertime = switchOvertime;
    this.textAnnualSalary = textAnnualSalary;
    this.textButtonPermanent = textButtonPermanent;
    this.textButtonTemporary = textButtonTemporary;
    this.textHourlyRate = textHourlyRate;
    this.textHoursInPeriod = textHoursInPeriod;
    this.textJobTitle = textJobTitle;
    this.textStartDate = textStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeePayrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeePayrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the return value is the inflated layout, not parent;
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_employee_payroll, parent, false);
    if (attachToParent) {
      // Attaching before bind means that a layout failing bind's checks stays attached to parent
      // when the exception escapes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeePayrollBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps out of this block to the throw below and skips all later lookups;
    // control cannot fall off the end, because the block's last statement returns.
    missingId: {
      id = R.id.contentOptionTerm;
      // The generic findViewById infers LinearLayout from the assignment, so a view with this id
      // but of another type raises ClassCastException rather than the missing-view error.
      LinearLayout contentOptionTerm = rootView.findViewById(id);
      if (contentOptionTerm == null) {
        break missingId;
      }

      id = R.id.optionPermanent;
      LinearLayout optionPermanent = rootView.findViewById(id);
      if (optionPermanent == null) {
        break missingId;
      }

      id = R.id.optionTemporary;
      LinearLayout optionTemporary = rootView.findViewById(id);
      if (optionTemporary == null) {
        break missingId;
      }

      id = R.id.pickerPermanent;
      ImageView pickerPermanent = rootView.findViewById(id);
      if (pickerPermanent == null) {
        break missingId;
      }

      id = R.id.pickerTemporary;
      ImageView pickerTemporary = rootView.findViewById(id);
      if (pickerTemporary == null) {
        break missingId;
      }

      // The search covers rootView and all its descendants; if two views share this id, only the
      // first match found is kept.
      id = R.id.scrollContent;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.spinnerPayBasis;
      SpinnerLayout spinnerPayBasis = rootView.findViewById(id);
      if (spinnerPayBasis == null) {
        break missingId;
      }

      id = R.id.spinnerPayFrequency;
      SpinnerLayout spinnerPayFrequency = rootView.findViewById(id);
      if (spinnerPayFrequency == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      SpinnerLayout spinnerStatus = rootView.findViewById(id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.switchAllowance;
      SwitchButton switchAllowance = rootView.findViewById(id);
      if (switchAllowance == null) {
        break missingId;
      }

      id = R.id.switchBonus;
      SwitchButton switchBonus = rootView.findViewById(id);
      if (switchBonus == null) {
        break missingId;
      }

      id = R.id.switchCommission;
      SwitchButton switchCommission = rootView.findViewById(id);
      if (switchCommission == null) {
        break missingId;
      }

      id = R.id.switchDeductions;
      SwitchButton switchDeductions = rootView.findViewById(id);
      if (switchDeductions == null) {
        break missingId;
      }

      id = R.id.switchDirectors;
      SwitchButton switchDirectors = rootView.findViewById(id);
      if (switchDirectors == null) {
        break missingId;
      }

      id = R.id.switchOvertime;
      SwitchButton switchOvertime = rootView.findViewById(id);
      if (switchOvertime == null) {
        break missingId;
      }

      id = R.id.textAnnualSalary;
      CustomLabelEditText textAnnualSalary = rootView.findViewById(id);
      if (textAnnualSalary == null) {
        break missingId;
      }

      id = R.id.textButtonPermanent;
      TextView textButtonPermanent = rootView.findViewById(id);
      if (textButtonPermanent == null) {
        break missingId;
      }

      id = R.id.textButtonTemporary;
      TextView textButtonTemporary = rootView.findViewById(id);
      if (textButtonTemporary == null) {
        break missingId;
      }

      id = R.id.textHourlyRate;
      CustomLabelEditText textHourlyRate = rootView.findViewById(id);
      if (textHourlyRate == null) {
        break missingId;
      }

      id = R.id.textHoursInPeriod;
      CustomLabelEditText textHoursInPeriod = rootView.findViewById(id);
      if (textHoursInPeriod == null) {
        break missingId;
      }

      id = R.id.textJobTitle;
      CustomLabelEditText textJobTitle = rootView.findViewById(id);
      if (textJobTitle == null) {
        break missingId;
      }

      // This is the last lookup. If both textHourlyRate and textStartDate were missing, bind would
      // already have stopped at textHourlyRate and named only that id.
      id = R.id.textStartDate;
      DatePickerView textStartDate = rootView.findViewById(id);
      if (textStartDate == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; the RelativeLayout cast on rootView
      // is the one remaining way to fail.
      return new FragmentEmployeePayrollBinding((RelativeLayout) rootView, contentOptionTerm,
          optionPermanent, optionTemporary, pickerPermanent, pickerTemporary, scrollContent,
          spinnerPayBasis, spinnerPayFrequency, spinnerStatus, switchAllowance, switchBonus,
          switchCommission, switchDeductions, switchDirectors, switchOvertime, textAnnualSalary,
          textButtonPermanent, textButtonTemporary, textHourlyRate, textHoursInPeriod, textJobTitle,
          textStartDate);
    }
    // id still holds the value of the lookup that broke out; getResourceEntryName maps it back to
    // a name such as "switchBonus" for the message.
    String missingId = rootView.getResources().getResourceEntryName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
