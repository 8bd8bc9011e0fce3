/*
 * Gives typed access to every view with an ID in the payroll review layout, so the code that shows
 * that screen can reach each field, section and button without looking it up again. A caller
 * either calls one of the two inflate methods, which inflate the layout and pass its root to bind,
 * or calls bind directly with a root that is already inflated. bind looks up all 49 child views by
 * ID in a fixed order and builds the object only when every one is found; otherwise it throws an
 * exception naming the first ID it could not find. Each reference is final and set once, so the
 * object holds the whole view tree for as long as it is kept alive.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Immutable holder: the constructor is private and every field is final, so the only way to obtain
 * an instance is through bind, and any instance that exists has all of its references filled.
 */
public final class FragmentPayrollReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be a RelativeLayout or binding fails with a
   * ClassCastException before any lookup result is used.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout rather than a button, so any click handling for it is attached to
   * the layout container itself.
   */
  @NonNull
  public final RelativeLayout buttonAddLogo;

  @NonNull
  public final AppCompatButton buttonReview;

  /**
   * The first of twelve LinearLayout section containers whose names begin with "content"; the
   * holder can show or hide each one as a whole rather than touching its child fields one by one.
   */
  @NonNull
  public final LinearLayout contentAllowances;

  @NonNull
  public final LinearLayout contentAnnualLeave;

  @NonNull
  public final LinearLayout contentBonus;

  @NonNull
  public final LinearLayout contentCommission;

  @NonNull
  public final LinearLayout contentDeductions;

  @NonNull
  public final LinearLayout contentDirectors;

  @NonNull
  public final LinearLayout contentEntitlements;

  @NonNull
  public final LinearLayout contentLongLeave;

  @NonNull
  public final LinearLayout contentNoAllowances;

  @NonNull
  public final LinearLayout contentOvertime;

  @NonNull
  public final LinearLayout contentOverwrite;

  @NonNull
  public final LinearLayout contentPersonalLeave;

  /**
   * A RecyclerView shows no rows until its holder gives it an adapter and a layout manager;
   * nothing in this class sets either.
   */
  @NonNull
  public final RecyclerView employeesList;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Scroll container from the sticky scroll library; it is bound like any other view here, and
   * nothing in this class changes its behaviour.
   */
  @NonNull
  public final StickyScrollView payrollScrollView;

  @NonNull
  public final LinearLayout salaryAndHourlyLayout;

  /**
   * A separate view from salaryAndHourlyLayout with its own ID, so changes made to one do not
   * reach the other.
   */
  @NonNull
  public final LinearLayout salaryAndHourlyLayout2;

  /**
   * Toggle from the switch button library; this class only stores the reference and registers no
   * listener on it.
   */
  @NonNull
  public final SwitchButton switchManualOverwrite;

  /**
   * The first of 22 CustomLabelEditText fields, one for each amount, hours value or description
   * shown on the screen.
   */
  @NonNull
  public final CustomLabelEditText textAnnualLeaveHours;

  @NonNull
  public final CustomLabelEditText textAnnualLeaveHoursTotal;

  @NonNull
  public final CustomLabelEditText textBonusAmount;

  @NonNull
  public final CustomLabelEditText textBonusDescription;

  @NonNull
  public final CustomLabelEditText textCommissionAmount1;

  @NonNull
  public final CustomLabelEditText textCommissionAmount2;

  @NonNull
  public final CustomLabelEditText textCommissionDescription1;

  @NonNull
  public final CustomLabelEditText textCommissionDescription2;

  @NonNull
  public final CustomLabelEditText textDirectorsAmount;

  @NonNull
  public final CustomLabelEditText textDirectorsDescription;

  /**
   * Plain TextView, unlike the editable fields around it, so the user cannot type into it
   * directly.
   */
  @NonNull
  public final TextView textInitials;

  @NonNull
  public final CustomLabelEditText textLongLeaveHours;

  @NonNull
  public final CustomLabelEditText textLongLeaveHoursTotal;

  @NonNull
  public final TextView textName;

  /**
   * Distinct from textName; code that sets one name field leaves the other unchanged.
   */
  @NonNull
  public final TextView textName2;

  @NonNull
  public final CustomLabelEditText textPayG;

  @NonNull
  public final CustomLabelEditText textPaymentTypeBaseHours;

  @NonNull
  public final CustomLabelEditText textPaymentTypeHours;

  @NonNull
  public final CustomLabelEditText textPaymentTypeTotal;

  @NonNull
  public final CustomLabelEditText textPersonalLeaveHours;

  @NonNull
  public final CustomLabelEditText textPersonalLeaveHoursTotal;

  @NonNull
  public final CustomLabelEditText textSuperannuation;

  /**
   * The first of seven ZTextInputLayout fields whose names begin with "textTotal".
   */
  @NonNull
  public final ZTextInputLayout textTotalAdditional1;

  @NonNull
  public final ZTextInputLayout textTotalAdditional2;

  @NonNull
  public final ZTextInputLayout textTotalAllowances;

  @NonNull
  public final ZTextInputLayout textTotalAllowancesNT;

  @NonNull
  public final ZTextInputLayout textTotalDeductions;

  @NonNull
  public final ZTextInputLayout textTotalOvertime;

  @NonNull
  public final ZTextInputLayout textTotalPerQuantity;

  /**
   * Called only from bind after every lookup has succeeded, which is why each parameter can be
   * marked non-null.
   */
  private FragmentPayrollReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonAddLogo, @NonNull AppCompatButton buttonReview,
      @NonNull LinearLayout contentAllowances, @NonNull LinearLayout contentAnnualLeave,
      @NonNull LinearLayout contentBonus, @NonNull LinearLayout contentCommission,
      @NonNull LinearLayout contentDeductions, @NonNull LinearLayout contentDirectors,
      @NonNull LinearLayout contentEntitlements, @NonNull LinearLayout contentLongLeave,
      @NonNull LinearLayout contentNoAllowances, @NonNull LinearLayout contentOvertime,
      @NonNull LinearLayout contentOverwrite, @NonNull LinearLayout contentPersonalLeave,
      @NonNull RecyclerView employeesList, @NonNull ImageView imageLogo,
      @NonNull StickyScrollView payrollScrollView, @NonNull LinearLayout salaryAndHourlyLayout,
      @NonNull LinearLayout salaryAndHourlyLayout2, @NonNull SwitchButton switchManualOverwrite,
      @NonNull CustomLabelEditText textAnnualLeaveHours,
      @NonNull CustomLabelEditText textAnnualLeaveHoursTotal,
      @NonNull CustomLabelEditText textBonusAmount,
      @NonNull CustomLabelEditText textBonusDescription,
      @NonNull CustomLabelEditText textCommissionAmount1,
      @NonNull CustomLabelEditText textCommissionAmount2,
      @NonNull CustomLabelEditText textCommissionDescription1,
      @NonNull CustomLabelEditText textCommissionDescription2,
      @NonNull CustomLabelEditText textDirectorsAmount,
      @NonNull CustomLabelEditText textDirectorsDescription, @NonNull TextView textInitials,
      @NonNull CustomLabelEditText textLongLeaveHours,
      @NonNull CustomLabelEditText textLongLeaveHoursTotal, @NonNull TextView textName,
      @NonNull TextView textName2, @NonNull CustomLabelEditText textPayG,
      @NonNull CustomLabelEditText textPaymentTypeBaseHours,
      @NonNull CustomLabelEditText textPaymentTypeHours,
      @NonNull CustomLabelEditText textPaymentTypeTotal,
      @NonNull CustomLabelEditText textPersonalLeaveHours,
      @NonNull CustomLabelEditText textPersonalLeaveHoursTotal,
      @NonNull CustomLabelEditText textSuperannuation,
      @NonNull ZTextInputLayout textTotalAdditional1,
      @NonNull ZTextInputLayout textTotalAdditional2,
      @NonNull ZTextInputLayout textTotalAllowances,
      @NonNull ZTextInputLayout textTotalAllowancesNT,
      @NonNull ZTextInputLayout textTotalDeductions, @NonNull ZTextInputLayout textTotalOvertime,
      @NonNull ZTextInputLayout textTotalPerQuantity) {
    // Parameters are matched by position, and many share a type, so swapping two LinearLayout or
    // CustomLabelEditText arguments in the call in bind would still compile but would attach each
    // field to the wrong view.
    this.rootView = rootView;
    this.buttonAddLogo = buttonAddLogo;
    this.buttonReview = buttonReview;
    this.contentAllowances = contentAllowances;
    this.contentAnnualLeave = contentAnnualLeave;
    this.contentBonus = contentBonus;
    this.contentCommission = contentCommission;
    this.contentDeductions = contentDeductions;
    this.contentDirectors = contentDirectors;
    this.contentEntitlements = contentEntitlements;
    this.contentLongLeave = contentLongLeave;
    this.contentNoAllowances = contentNoAllowances;
    this.contentOvertime = contentOvertime;
    this.contentOverwrite = contentOverwrite;
    this.contentPersonalLeave = contentPersonalLeave;
    this.employeesList = employeesList;
    this.imageLogo = imageLogo;
    this.payrollScrollView = payrollScrollView;
    this.salaryAndHourlyLayout = salaryAndHourlyLayout;
    this.salaryAndHourlyLayout2 = salaryAndHourlyLayout2;
    this.switchManualOverwrite = switchManualOverwrite;
    this.textAnnualLeaveHours = textAnnualLeaveHours;
    this.textAnnualLeaveHoursTotal = textAnnualLeaveHoursTotal;
    this.textBonusAmount = textBonusAmount;
    this.textBonusDescription = textBonusDescription;
    this.textCommissionAmount1 = textCommissionAmount1;
    this.textCommissionAmount2 = textCommissionAmount2;
    this.textCommissionDescription1 = textCommissionDescription1;
    this.textCommissionDescription2 = textCommissionDescription2;
    this.textDirectorsAmount = textDirectorsAmount;
    this.textDirectorsDescription = textDirectorsDescription;
    this.textInitials = textInitials;
    this.textLongLeaveHours = textLongLeaveHours;
    this.textLongLeaveHoursTotal = textLongLeaveHoursTotal;
    this.textName = textName;
    this.textName2 = textName2;
    this.textPayG = textPayG;
    this.textPaymentTypeBaseHours = textPaymentTypeBaseHours;
    this.textPaymentTypeHours = textPaymentTypeHours;
    this.textPaymentTypeTotal = textPaymentTypeTotal;
    this.textPersonalLeaveHours = textPersonalLeaveHours;
    this.textPersonalLeaveHoursTotal = textPersonalLeaveHoursTotal;
    this.textSuperannuation = textSuperannuation;
    this.textTotalAdditional1 = textTotalAdditional1;
    this.textTotalAdditional2 = textTotalAdditional2;
    this.textTotalAllowances = textTotalAllowances;
    this.textTotalAllowancesNT = textTotalAllowancesNT;
    this.textTotalDeductions = textTotalDeductions;
    this.textTotalOvertime = textTotalOvertime;
    this.textTotalPerQuantity = textTotalPerQuantity;
  }

  /**
   * Satisfies the ViewBinding contract with a narrower return type, so callers get the
   * RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root and never
    // its parent.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
   * layout parameters for, so the layout_* attributes on the root element are not applied until
   * the caller adds the root to a container.
   */
  @NonNull
  public static FragmentPayrollReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so that both entry points share one inflate-and-bind path.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the inflater uses it to build layout parameters for the root;
   * attachToParent only controls whether the root is then added to it.
   */
  @NonNull
  public static FragmentPayrollReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so the inflater returns the layout root itself; had it
    // attached, LayoutInflater would return the parent, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_payroll_review, parent, false);
    // Precondition: a caller passing true must also pass a non-null parent, because addView is
    // called on it with no null check.
    if (attachToParent) {
      // Adding the root here, after inflation, gives the same result as attaching inside inflate
      // while still keeping the root as the value handed to bind.
      parent.addView(root);
    }
    // Looks up the children and either returns the finished binding or throws; when attachToParent
    // is true, the view has already been added to the parent before this runs.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a view tree that contains every required ID,
   * normally the fragment_payroll_review layout. findViewById searches the given view and all of
   * its descendants, so extra views in the tree do no harm.
   */
  @NonNull
  public static FragmentPayrollReviewBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its name.
    String missingId;
    // Labeled block: each failed lookup breaks straight out to the throw below, skipping every
    // later lookup and the constructor. Example: if buttonAddLogo and buttonReview are found but
    // contentAllowances is not, missingId was set to "contentAllowances" just before that lookup,
    // so the message ends with that name and no later view is checked.
    missingId: {
      // Each name is assigned before its lookup, so at a break the variable always holds the name
      // of the view that just failed and never one that was already found.
      missingId = "buttonAddLogo";
      // findViewById infers its return type from the variable it is assigned to; if a view with
      // this ID exists but is of another class, the cast fails with ClassCastException instead of
      // taking the missing-ID path.
      RelativeLayout buttonAddLogo = rootView.findViewById(R.id.buttonAddLogo);
      if (buttonAddLogo == null) {
        break missingId;
      }

      missingId = "buttonReview";
      AppCompatButton buttonReview = rootView.findViewById(R.id.buttonReview);
      if (buttonReview == null) {
        break missingId;
      }

      missingId = "contentAllowances";
      LinearLayout contentAllowances = rootView.findViewById(R.id.contentAllowances);
      if (contentAllowances == null) {
        break missingId;
      }

      missingId = "contentAnnualLeave";
      LinearLayout contentAnnualLeave = rootView.findViewById(R.id.contentAnnualLeave);
      if (contentAnnualLeave == null) {
        break missingId;
      }

      missingId = "contentBonus";
      LinearLayout contentBonus = rootView.findViewById(R.id.contentBonus);
      if (contentBonus == null) {
        break missingId;
      }

      missingId = "contentCommission";
      LinearLayout contentCommission = rootView.findViewById(R.id.contentCommission);
      if (contentCommission == null) {
        break missingId;
      }

      missingId = "contentDeductions";
      LinearLayout contentDeductions = rootView.findViewById(R.id.contentDeductions);
      if (contentDeductions == null) {
        break missingId;
      }

      missingId = "contentDirectors";
      LinearLayout contentDirectors = rootView.findViewById(R.id.contentDirectors);
      if (contentDirectors == null) {
        break missingId;
      }

      missingId = "contentEntitlements";
      LinearLayout contentEntitlements = rootView.findViewById(R.id.contentEntitlements);
      if (contentEntitlements == null) {
        break missingId;
      }

      missingId = "contentLongLeave";
      LinearLayout contentLongLeave = rootView.findViewById(R.id.contentLongLeave);
      if (contentLongLeave == null) {
        break missingId;
      }

      missingId = "contentNoAllowances";
      LinearLayout contentNoAllowances = rootView.findViewById(R.id.contentNoAllowances);
      if (contentNoAllowances == null) {
        break missingId;
      }

      missingId = "contentOvertime";
      LinearLayout contentOvertime = rootView.findViewById(R.id.contentOvertime);
      if (contentOvertime == null) {
        break missingId;
      }

      missingId = "contentOverwrite";
      LinearLayout contentOverwrite = rootView.findViewById(R.id.contentOverwrite);
      if (contentOverwrite == null) {
        break missingId;
      }

      missingId = "contentPersonalLeave";
      LinearLayout contentPersonalLeave = rootView.findViewById(R.id.contentPersonalLeave);
      if (contentPersonalLeave == null) {
        break missingId;
      }

      // A RecyclerView looked up this way is the bare view; the holder configures it later, and
      // this step only checks that it exists.
      missingId = "employeesList";
      RecyclerView employeesList = rootView.findViewById(R.id.employeesList);
      if (employeesList == null) {
        break missingId;
      }

      missingId = "imageLogo";
      ImageView imageLogo = rootView.findViewById(R.id.imageLogo);
      if (imageLogo == null) {
        break missingId;
      }

      missingId = "payrollScrollView";
      StickyScrollView payrollScrollView = rootView.findViewById(R.id.payrollScrollView);
      if (payrollScrollView == null) {
        break missingId;
      }

      missingId = "salaryAndHourlyLayout";
      LinearLayout salaryAndHourlyLayout = rootView.findViewById(R.id.salaryAndHourlyLayout);
      if (salaryAndHourlyLayout == null) {
        break missingId;
      }

      missingId = "salaryAndHourlyLayout2";
      LinearLayout salaryAndHourlyLayout2 = rootView.findViewById(R.id.salaryAndHourlyLayout2);
      if (salaryAndHourlyLayout2 == null) {
        break missingId;
      }

      missingId = "switchManualOverwrite";
      SwitchButton switchManualOverwrite = rootView.findViewById(R.id.switchManualOverwrite);
      if (switchManualOverwrite == null) {
        break missingId;
      }

      // The CustomLabelEditText lookups follow the same pattern; each must really be that class,
      // not just an EditText, or the implicit cast fails.
      missingId = "textAnnualLeaveHours";
      CustomLabelEditText textAnnualLeaveHours = rootView.findViewById(R.id.textAnnualLeaveHours);
      if (textAnnualLeaveHours == null) {
        break missingId;
      }

      missingId = "textAnnualLeaveHoursTotal";
      CustomLabelEditText textAnnualLeaveHoursTotal = rootView.findViewById(R.id.textAnnualLeaveHoursTotal);
      if (textAnnualLeaveHoursTotal == null) {
        break missingId;
      }

      missingId = "textBonusAmount";
      CustomLabelEditText textBonusAmount = rootView.findViewById(R.id.textBonusAmount);
      if (textBonusAmount == null) {
        break missingId;
      }

      missingId = "textBonusDescription";
      CustomLabelEditText textBonusDescription = rootView.findViewById(R.id.textBonusDescription);
      if (textBonusDescription == null) {
        break missingId;
      }

      missingId = "textCommissionAmount1";
      CustomLabelEditText textCommissionAmount1 = rootView.findViewById(R.id.textCommissionAmount1);
      if (textCommissionAmount1 == null) {
        break missingId;
      }

      missingId = "textCommissionAmount2";
      CustomLabelEditText textCommissionAmount2 = rootView.findViewById(R.id.textCommissionAmount2);
      if (textCommissionAmount2 == null) {
        break missingId;
      }

      missingId = "textCommissionDescription1";
      CustomLabelEditText textCommissionDescription1 = rootView.findViewById(R.id.textCommissionDescription1);
      if (textCommissionDescription1 == null) {
        break missingId;
      }

      missingId = "textCommissionDescription2";
      CustomLabelEditText textCommissionDescription2 = rootView.findViewById(R.id.textCommissionDescription2);
      if (textCommissionDescription2 == null) {
        break missingId;
      }

      missingId = "textDirectorsAmount";
      CustomLabelEditText textDirectorsAmount = rootView.findViewById(R.id.textDirectorsAmount);
      if (textDirectorsAmount == null) {
        break missingId;
      }

      missingId = "textDirectorsDescription";
      CustomLabelEditText textDirectorsDescription = rootView.findViewById(R.id.textDirectorsDescription);
      if (textDirectorsDescription == null) {
        break missingId;
      }

      // Typed as TextView, so any TextView subclass with this ID is also accepted.
      missingId = "textInitials";
      TextView textInitials = rootView.findViewById(R.id.textInitials);
      if (textInitials == null) {
        break missingId;
      }

      missingId = "textLongLeaveHours";
      CustomLabelEditText textLongLeaveHours = rootView.findViewById(R.id.textLongLeaveHours);
      if (textLongLeaveHours == null) {
        break missingId;
      }

      missingId = "textLongLeaveHoursTotal";
      CustomLabelEditText textLongLeaveHoursTotal = rootView.findViewById(R.id.textLongLeaveHoursTotal);
      if (textLongLeaveHoursTotal == null) {
        break missingId;
      }

      missingId = "textName";
      TextView textName = rootView.findViewById(R.id.textName);
      if (textName == null) {
        break missingId;
      }

      missingId = "textName2";
      TextView textName2 = rootView.findViewById(R.id.textName2);
      if (textName2 == null) {
        break missingId;
      }

      missingId = "textPayG";
      CustomLabelEditText textPayG = rootView.findViewById(R.id.textPayG);
      if (textPayG == null) {
        break missingId;
      }

      missingId = "textPaymentTypeBaseHours";
      CustomLabelEditText textPaymentTypeBaseHours = rootView.findViewById(R.id.textPaymentTypeBaseHours);
      if (textPaymentTypeBaseHours == null) {
        break missingId;
      }

      missingId = "textPaymentTypeHours";
      CustomLabelEditText textPaymentTypeHours = rootView.findViewById(R.id.textPaymentTypeHours);
      if (textPaymentTypeHours == null) {
        break missingId;
      }

      missingId = "textPaymentTypeTotal";
      CustomLabelEditText textPaymentTypeTotal = rootView.findViewById(R.id.textPaymentTypeTotal);
      if (textPaymentTypeTotal == null) {
        break missingId;
      }

      missingId = "textPersonalLeaveHours";
      CustomLabelEditText textPersonalLeaveHours = rootView.findViewById(R.id.textPersonalLeaveHours);
      if (textPersonalLeaveHours == null) {
        break missingId;
      }

      missingId = "textPersonalLeaveHoursTotal";
      CustomLabelEditText textPersonalLeaveHoursTotal = rootView.findViewById(R.id.textPersonalLeaveHoursTotal);
      if (textPersonalLeaveHoursTotal == null) {
        break missingId;
      }

      missingId = "textSuperannuation";
      CustomLabelEditText textSuperannuation = rootView.findViewById(R.id.textSuperannuation);
      if (textSuperannuation == null) {
        break missingId;
      }

      // Seven ZTextInputLayout lookups run in a row; a view with one of these IDs that is only the
      // parent class, with no subclass, fails the cast rather than returning null.
      missingId = "textTotalAdditional1";
      ZTextInputLayout textTotalAdditional1 = rootView.findViewById(R.id.textTotalAdditional1);
      if (textTotalAdditional1 == null) {
        break missingId;
      }

      missingId = "textTotalAdditional2";
      ZTextInputLayout textTotalAdditional2 = rootView.findViewById(R.id.textTotalAdditional2);
      if (textTotalAdditional2 == null) {
        break missingId;
      }

      missingId = "textTotalAllowances";
      ZTextInputLayout textTotalAllowances = rootView.findViewById(R.id.textTotalAllowances);
      if (textTotalAllowances == null) {
        break missingId;
      }

      missingId = "textTotalAllowancesNT";
      ZTextInputLayout textTotalAllowancesNT = rootView.findViewById(R.id.textTotalAllowancesNT);
      if (textTotalAllowancesNT == null) {
        break missingId;
      }

      missingId = "textTotalDeductions";
      ZTextInputLayout textTotalDeductions = rootView.findViewById(R.id.textTotalDeductions);
      if (textTotalDeductions == null) {
        break missingId;
      }

      missingId = "textTotalOvertime";
      ZTextInputLayout textTotalOvertime = rootView.findViewById(R.id.textTotalOvertime);
      if (textTotalOvertime == null) {
        break missingId;
      }

      // The final check. Passing it means all 49 references are non-null, so the constructor call
      // below can run.
      missingId = "textTotalPerQuantity";
      ZTextInputLayout textTotalPerQuantity = rootView.findViewById(R.id.textTotalPerQuantity);
      if (textTotalPerQuantity == null) {
        break missingId;
      }

      // Reached only when no break happened; the cast of rootView to RelativeLayout happens here,
      // after the searches, so a root of the wrong type surfaces as a ClassCastException at this
      // point.
      return new FragmentPayrollReviewBinding((RelativeLayout) rootView, buttonAddLogo, buttonReview,
          contentAllowances, contentAnnualLeave, contentBonus, contentCommission, contentDeductions,
          contentDirectors, contentEntitlements, contentLongLeave, contentNoAllowances,
          contentOvertime, contentOverwrite, contentPersonalLeave, employeesList, imageLogo,
          payrollScrollView, salaryAndHourlyLayout, salaryAndHourlyLayout2, switchManualOverwrite,
          textAnnualLeaveHours, textAnnualLeaveHoursTotal, textBonusAmount, textBonusDescription,
          textCommissionAmount1, textCommissionAmount2, textCommissionDescription1,
          textCommissionDescription2, textDirectorsAmount, textDirectorsDescription, textInitials,
          textLongLeaveHours, textLongLeaveHoursTotal, textName, textName2, textPayG,
          textPaymentTypeBaseHours, textPaymentTypeHours, textPaymentTypeTotal,
          textPersonalLeaveHours, textPersonalLeaveHoursTotal, textSuperannuation,
          textTotalAdditional1, textTotalAdditional2, textTotalAllowances, textTotalAllowancesNT,
          textTotalDeductions, textTotalOvertime, textTotalPerQuantity);
    }
    // Reached only through a break, so missingId is always set. Example: with no view for
    // textTotalOvertime, the exception message reads "Missing required view with ID:
    // textTotalOvertime". The exception is unchecked, so callers that do not catch it let it end
    // the inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
