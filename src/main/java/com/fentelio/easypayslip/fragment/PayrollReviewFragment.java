/*
 * Shows one employee's pay run for review, lets the user adjust hours, leave, overrides and extra
 * pay, and submits it to the server. newInstance stores the employee, dates and payment type, and
 * onCreate loads the employer or sends the user to login. setUpView takes the payroll from
 * employee.existPayroll, and setUpPayrollInfo copies the period and the employee's flags into it.
 * The form's listeners then keep that payroll and its totals in step with the fields. Item lists
 * are edited by the host through listener Actions and come back via updateData or updateAllData.
 * The review button runs processPayroll, which sends the payroll with PayrollApi. On success it
 * opens a payslip fragment; on code "402" it starts the close-financial-year dialogs that call
 * EmployerApi.
 */
package com.fentelio.easypayslip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.PayrollApi;
import com.fentelio.easypayslip.model.CloseFYOld;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.PayrollAdditional;
import com.fentelio.easypayslip.model.PayrollAllowances;
import com.fentelio.easypayslip.model.PayrollDeduction;
import com.fentelio.easypayslip.model.PayrollOvertime;
import com.fentelio.easypayslip.model.PayrollPerQuantity;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Needs a host that implements OnFragmentInteractionListener: the fragment never opens the item
 * editors itself, it only reports which list to edit and receives the edited list back.
 */
public class PayrollReviewFragment extends BaseFragment {

    public static final String IS_LAST_PROCESS_PAYROLL = "isLastProcessPayroll";

    /**
     * employee carries both the source settings (payroll settings, entitlements, detail) and the
     * item lists that updateAllData copies into payroll.
     */
    private Employee employee;
    private Employer employer;
    /**
     * Edited in place by every listener; setUpView takes it from employee.existPayroll, and a
     * successful create replaces it with the server's copy.
     */
    private Payroll payroll;

    private TextView textName;
    private CustomLabelEditText textPaymentTypeBaseHours;
    private CustomLabelEditText textPaymentTypeHours;
    private CustomLabelEditText textPaymentTypeTotal;
    private CustomLabelEditText textAnnualLeaveHours;
    private CustomLabelEditText textAnnualLeaveHoursTotal;

    private CustomLabelEditText textPersonalLeaveHours;
    private CustomLabelEditText textPersonalLeaveHoursTotal;

    private CustomLabelEditText textLongLeaveHours;
    private CustomLabelEditText textLongLeaveHoursTotal;

    private CustomLabelEditText textPayG;
    private CustomLabelEditText textSuperannuation;

    private ZTextInputLayout textTotalPerQuantity;
    private ZTextInputLayout textTotalOvertime;
    private ZTextInputLayout textTotalAdditional1;
    private ZTextInputLayout textTotalAdditional2;
    private ZTextInputLayout textTotalAllowances;
    private ZTextInputLayout textTotalAllowancesNT;
    private ZTextInputLayout textTotalDeductions;

    private SwitchButton switchOverwrite;

    private Button buttonReview;

    private View contentEntitlements;
    private View contentAnnualLeave;
    private View contentPersonalLeave;
    private View contentLongLeave;
    private View contentOverwrite;
    private View contentDeductions;
    private View salaryAndHourlyLayout;
    private View salaryAndHourlyLayout2;
    private View contentDirectors;

    private CustomLabelEditText textDirectorsAmount;
    private CustomLabelEditText textDirectorsDescription;

    private CustomLabelEditText textBonusAmount;
    private CustomLabelEditText textCommissionAmount1;
    private CustomLabelEditText textCommissionAmount2;

    private CustomLabelEditText textBonusDescription;
    private CustomLabelEditText textCommissionDescription1;
    private CustomLabelEditText textCommissionDescription2;

    /**
     * Start with the values given to newInstance and are copied into payroll by setUpPayrollInfo;
     * onStart reads them back from payroll whenever payroll holds them.
     */
    private Date startDate;
    private Date endDate;
    private Date paymentDate;
    private String paymentType;

    /**
     * Passed unchanged to whichever payslip fragment goToPayrollPDF opens.
     */
    private boolean isLastProcessPayroll;

    /**
     * Shared by processPayroll and the close-year request; each showLoadingDialog call replaces
     * it, and the response callbacks dismiss whatever dialog it holds at that moment.
     */
    MaterialDialog loadingDialog;

    /**
     * Cleared in onDetach, which is why every click handler checks it for null before calling it.
     */
    private OnFragmentInteractionListener mListener;
    private EmployerApi employerApi;
    private PayrollApi payrollApi;

    /**
     * Every input is stored straight into fields and the argument bundle stays empty, so these
     * values live only on this instance.
     */
    public static PayrollReviewFragment newInstance(Employee employee, Date startDate, Date endDate, Date paymentDate, String paymentType, boolean isLast, OnFragmentInteractionListener listener) {
        PayrollReviewFragment fragment = new PayrollReviewFragment();
        Bundle args = new Bundle();

        fragment.employee = employee;
        fragment.startDate = startDate;
        fragment.endDate = endDate;
        fragment.paymentDate = paymentDate;
        fragment.paymentType = paymentType;
        fragment.isLastProcessPayroll = isLast;
        fragment.mListener = listener;

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Clamps value into [min, max]: getFloat(5, 0, 3) gives 3 and getFloat(-1, 0, 3) gives 0; if
     * min exceeds max the result is max.
     */
    public static float getFloat(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payrollApi = new PayrollApi();
        // The employer comes from stored preferences; without one the user is sent to the login
        // screen.
        this.employer = getPreferences().getEmployer();

        if (this.employer == null) {
            goToLogin();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payroll_review, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onViewCreated, so payroll is already set here. The dates only differ
        // when payroll has been replaced, for example by the item returned from a successful
        // create, and the fragment then adopts that item's dates.
        if (this.payroll != null) {
            if (this.payroll.paymentDate != null) {
                this.paymentDate = this.payroll.paymentDate;
            }
            if (this.payroll.payPeriodStart != null) {
                this.startDate = this.payroll.payPeriodStart;
            }
            if (this.payroll.payPeriodEnd != null) {
                this.endDate = this.payroll.payPeriodEnd;
            }
        }
        // Re-applies the employee's item lists to payroll and refreshes the total fields each time
        // the fragment becomes visible again.
        updateAllData();
    }

    /**
     * Lets the host change the flag after creation; it is read only when the payslip fragment is
     * opened.
     */
    public void setLastProcessPayroll(boolean lastProcessPayroll) {
        this.isLastProcessPayroll = lastProcessPayroll;
    }

    private void setUpView(View view) {
        // Without an employee no view is bound; updateAllData applies the same guard, so it never
        // touches the unbound total fields.
        if (this.employee == null) {
            return;
        }
        if (this.employee.existPayroll != null) {
            this.payroll = this.employee.existPayroll;
        }

        salaryAndHourlyLayout = view.findViewById(R.id.salaryAndHourlyLayout);
        salaryAndHourlyLayout2 = view.findViewById(R.id.salaryAndHourlyLayout2);

        textTotalPerQuantity = view.findViewById(R.id.textTotalPerQuantity);
        textTotalAdditional1 = view.findViewById(R.id.textTotalAdditional1);
        textTotalAdditional2 = view.findViewById(R.id.textTotalAdditional2);

        // Total fields are disabled so they only show sums; the lists behind them are edited
        // through the icon, which reports the list to mListener.
        textTotalPerQuantity.setEnabled(false);
        textTotalPerQuantity.setText(this.payroll.totalPerQuantity);

        textTotalAdditional1.setEnabled(false);
        textTotalAdditional1.setText(this.payroll.totalAdditional);

        // Each of the two layouts chosen below holds its own additional-total field, so the same
        // total is written to both and both icons edit the same list.
        textTotalAdditional2.setEnabled(false);
        textTotalAdditional2.setText(this.payroll.totalAdditional);

        // Salary and hourly pay types show the first layout; any other pay type shows the second.
        if (this.employee.payroll.payType.equals(getString(R.string.salary)) ||
                this.employee.payroll.payType.equals(getString(R.string.hourly))) {
            salaryAndHourlyLayout.setVisibility(View.VISIBLE);
            salaryAndHourlyLayout2.setVisibility(View.GONE);
        } else {
            salaryAndHourlyLayout.setVisibility(View.GONE);
            salaryAndHourlyLayout2.setVisibility(View.VISIBLE);
        }

        textTotalPerQuantity.setOnIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Per-quantity items are reported with 0.0 as the base value.
                    mListener.onFragmentInteraction(Action.CLICK_ADD_PER_JOB, payroll.quantities, 0.0);
                }
            }
        });

        textTotalAdditional1.setOnIconClickListener(v -> {
            if (mListener != null) {
                mListener.onFragmentInteraction(Action.CLICK_ADD_ADDITIONAL, payroll.additionals, 0.0);
            }
        });

        textTotalAdditional2.setOnIconClickListener(v -> {
            if (mListener != null) {
                mListener.onFragmentInteraction(Action.CLICK_ADD_ADDITIONAL, payroll.additionals, 0.0);
            }
        });

        employerApi = new EmployerApi();

            // setUpPayrollInfo must run before the visibility checks below, because they read the
            // show and leave flags it writes into payroll.
            setUpEmployeeInfo(view);
            setUpPayrollInfo();

            buttonReview = view.findViewById(R.id.buttonReview);

            contentEntitlements = view.findViewById(R.id.contentEntitlements);
            contentAnnualLeave = view.findViewById(R.id.contentAnnualLeave);
            contentPersonalLeave = view.findViewById(R.id.contentPersonalLeave);
            contentLongLeave = view.findViewById(R.id.contentLongLeave);

            textAnnualLeaveHours = view.findViewById(R.id.textAnnualLeaveHours);
            textAnnualLeaveHoursTotal = view.findViewById(R.id.textAnnualLeaveHoursTotal);

            textPersonalLeaveHours = view.findViewById(R.id.textPersonalLeaveHours);
            textPersonalLeaveHoursTotal = view.findViewById(R.id.textPersonalLeaveHoursTotal);

            textLongLeaveHours = view.findViewById(R.id.textLongLeaveHours);
            textLongLeaveHoursTotal = view.findViewById(R.id.textLongLeaveHoursTotal);

            contentOverwrite = view.findViewById(R.id.contentOverwrite);
            switchOverwrite = view.findViewById(R.id.switchManualOverwrite);
            textPayG = view.findViewById(R.id.textPayG);
            textSuperannuation = view.findViewById(R.id.textSuperannuation);

            contentDirectors = view.findViewById(R.id.contentDirectors);
            textDirectorsAmount = view.findViewById(R.id.textDirectorsAmount);
            textDirectorsDescription = view.findViewById(R.id.textDirectorsDescription);

            textBonusAmount = view.findViewById(R.id.textBonusAmount);
            textBonusDescription = view.findViewById(R.id.textBonusDescription);

            textCommissionAmount1 = view.findViewById(R.id.textCommissionAmount1);
            textCommissionAmount2 = view.findViewById(R.id.textCommissionAmount2);
            textCommissionDescription1 = view.findViewById(R.id.textCommissionDescription1);
            textCommissionDescription2 = view.findViewById(R.id.textCommissionDescription2);

            textPaymentTypeBaseHours = view.findViewById(R.id.textPaymentTypeBaseHours);
            textPaymentTypeHours = view.findViewById(R.id.textPaymentTypeHours);
            textPaymentTypeTotal = view.findViewById(R.id.textPaymentTypeTotal);

            salaryAndHourlyLayout = view.findViewById(R.id.salaryAndHourlyLayout);
            textTotalPerQuantity = view.findViewById(R.id.textTotalPerQuantity);
            textTotalOvertime = view.findViewById(R.id.textTotalOvertime);
            textTotalAllowances = view.findViewById(R.id.textTotalAllowances);
            textTotalAllowancesNT = view.findViewById(R.id.textTotalAllowancesNT);
            contentDeductions = view.findViewById(R.id.contentDeductions);
            textTotalDeductions = view.findViewById(R.id.textTotalDeductions);
            textTotalDeductions.setEnabled(false);

            View contentBonus = view.findViewById(R.id.contentBonus);
            View contentCommission = view.findViewById(R.id.contentCommission);

            View contentAllowances = view.findViewById(R.id.contentAllowances);
            View contentNoAllowances = view.findViewById(R.id.contentNoAllowances);
            View contentOvertime = view.findViewById(R.id.contentOvertime);
            Button buttonAddOvertime = view.findViewById(R.id.buttonAddOvertime);
            Button buttonAddAllowances = view.findViewById(R.id.buttonAddAllowances);

            textAnnualLeaveHoursTotal.setEnabled(false);
            textPersonalLeaveHoursTotal.setEnabled(false);
            textLongLeaveHoursTotal.setEnabled(false);

            // Entitlements are hidden when no leave flag is set, or when the employee's status is
            // Casual even if a leave flag is on.
            boolean isHideEntitlements = !payroll.showEntitlements || "Casual".equals(this.employee.payroll.status);
            contentEntitlements.setVisibility(isHideEntitlements ? View.GONE : View.VISIBLE);
            contentAnnualLeave.setVisibility(payroll.isAnnualLeave ? View.VISIBLE : View.GONE);
            contentPersonalLeave.setVisibility(payroll.isPersonalLeave ? View.VISIBLE : View.GONE);
            contentLongLeave.setVisibility(payroll.isLongServiceLeave ? View.VISIBLE : View.GONE);

            contentDirectors.setVisibility(this.employee.payroll.directorsFees ? View.VISIBLE : View.GONE);

            // Each leave-hours listener stores the typed hours on payroll and shows the total
            // payroll computes from them; exceptions while typing are printed and ignored.
            textAnnualLeaveHours.setTextChangeListener(new CustomEditText.TextChangeListener() {
                @Override
                public void afterTextChanged() {
                    try {
                        payroll.setAnnualLeaveHours(textAnnualLeaveHours.getDoubleRealValue());
                        textAnnualLeaveHoursTotal.setText(payroll.getAnnualLeaveHoursTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            textPersonalLeaveHours.setTextChangeListener(new CustomEditText.TextChangeListener() {
                @Override
                public void afterTextChanged() {
                    try {
                        payroll.setPersonalLeaveHours(textPersonalLeaveHours.getDoubleRealValue());
                        textPersonalLeaveHoursTotal.setText(payroll.getPersonalLeaveHoursTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            textLongLeaveHours.setTextChangeListener(new CustomEditText.TextChangeListener() {
                @Override
                public void afterTextChanged() {
                    try {
                        payroll.setLongLeaveHours(textLongLeaveHours.getDoubleRealValue());
                        textLongLeaveHoursTotal.setText(payroll.getLongLeaveHoursTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The switch only toggles the override section and its colour; the PAYG and
            // superannuation values are read from the fields later, in processPayroll.
            switchOverwrite.setChecked(payroll.isOverwrite);
            contentOverwrite.setVisibility(payroll.isOverwrite ? View.VISIBLE : View.GONE);
            switchOverwrite.setOnCheckedChangeListener((buttonView, isChecked) -> {
                switchOverwrite.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
                contentOverwrite.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            });

            // A final payment hides the directors, deductions, bonus, commission, allowance,
            // overtime and salary/hourly sections, and processPayroll clears the same components
            // before sending.
            if (payroll.isFinal) {
                contentDirectors.setVisibility(View.GONE);
                contentDeductions.setVisibility(View.GONE);
                contentBonus.setVisibility(View.GONE);
                contentCommission.setVisibility(View.GONE);
                contentAllowances.setVisibility(View.GONE);
                contentNoAllowances.setVisibility(View.GONE);
                contentOvertime.setVisibility(View.GONE);
                salaryAndHourlyLayout.setVisibility(View.GONE);
            } else {
                if (!this.employee.payroll.bonus) {
                    contentBonus.setVisibility(View.GONE);
                }
                if (!this.employee.payroll.commission) {
                    contentCommission.setVisibility(View.GONE);
                }
                if (!this.employee.payroll.deductions) {
                    contentDeductions.setVisibility(View.GONE);
                }

                // paymentTypeBaseHours holds the value setUpPayrollInfo took from the employee's
                // hourlyRate; it is also passed to the overtime and allowance editors as
                // totalBaseHours.
                textPaymentTypeBaseHours.setText(String.valueOf(payroll.paymentTypeBaseHours));

                textPaymentTypeHours.setText(String.valueOf(payroll.paymentTypeHours));

                textPaymentTypeTotal.setText(payroll.paymentTypeTotal);
                textPaymentTypeTotal.setEnabled(false);

                textPaymentTypeBaseHours.setTextChangeListener(new CustomEditText.TextChangeListener() {
                    @Override
                    public void afterTextChanged() {
                        try {
                            // The base value feeds the overtime total as well as the payment
                            // total, so both fields are refreshed. An empty or half-typed field
                            // makes parseDouble throw, and that change is skipped.
                            payroll.setPaymentTypeBaseHours(Double.parseDouble(textPaymentTypeBaseHours.getRealValue()));
                            textTotalOvertime.setText(payroll.totalOvertime);
                            textPaymentTypeTotal.setText(payroll.paymentTypeTotal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                textPaymentTypeHours.setTextChangeListener(new CustomEditText.TextChangeListener() {
                    @Override
                    public void afterTextChanged() {
                        try {
                            // Hours only affect the payment total, so only that field is
                            // refreshed.
                            payroll.setPaymentTypeHours(Double.parseDouble(textPaymentTypeHours.getRealValue()));

                            textPaymentTypeTotal.setText(payroll.paymentTypeTotal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                textTotalDeductions.setOnIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onFragmentInteraction(Action.CLICK_ADD_DEDUCTION, payroll.deductions, 0.0);
                        }
                    }
                });

                textTotalOvertime.setEnabled(false);
                textTotalOvertime.setText(payroll.totalOvertime);
                textTotalOvertime.setOnIconClickListener(v -> {
                    if (mListener != null) {
                        // A null base value is sent to the overtime editor as 0, while the
                        // allowance editors below receive paymentTypeBaseHours as it is, null
                        // included.
                        double baseHours = payroll.paymentTypeBaseHours != null ? payroll.paymentTypeBaseHours : 0;
                        mListener.onFragmentInteraction(Action.CLICK_ADD_OVERTIME, payroll.overtimes, baseHours);
                    }
                });

                if (!payroll.showOvertime) {
                    contentOvertime.setVisibility(View.GONE);
                }

                textTotalAllowances.setEnabled(false);
                textTotalAllowances.setText(payroll.totalAmountAllowances);
                textTotalAllowances.setOnIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onFragmentInteraction(Action.CLICK_ADD_ALLOWANCE,
                                    payroll.allowances,
                                    payroll.paymentTypeBaseHours);
                        }
                    }
                });

                textTotalAllowancesNT.setEnabled(false);
                textTotalAllowancesNT.setText(payroll.totalAmountAllowancesNonTaxed);
                textTotalAllowancesNT.setOnIconClickListener(v -> {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(Action.CLICK_ADD_ALLOWANCE_NT,
                                payroll.allowancesNonTaxed,
                                payroll.paymentTypeBaseHours);
                    }
                });

                // With allowances off, both the allowance list and its empty-state view are
                // hidden.
                if (!payroll.showAllowance) {
                    contentAllowances.setVisibility(View.GONE);
                    contentNoAllowances.setVisibility(View.GONE);
                }
            }

            // The Boolean tag guards against double submission: a click proceeds only while it is
            // true, and processPayroll sets it back on each outcome. A payroll already generated
            // starts with the tag false and the button disabled.
            buttonReview.setTag(true);
            buttonReview.setEnabled(true);

            if (payroll.generated) {
                buttonReview.setTag(false);
                buttonReview.setEnabled(false);
            }

        buttonReview.setOnClickListener(v -> {
            if ((boolean) buttonReview.getTag()) {
                buttonReview.setTag(false);
                buttonReview.setEnabled(false);

                processPayroll();
            }
        });
    }

    private void setUpEmployeeInfo(View view) {
        try {
            // Any failure while binding the header is printed and swallowed, so setUpView
            // continues with the rest of the form.
            String name = employee.detail.name;

            textName = view.findViewById(R.id.textName);
            textName.setText(name);

            final TextView textName2 = view.findViewById(R.id.textName2);
            textName2.setText(employee.payroll.jobTitle);

            final TextView textInitials = view.findViewById(R.id.textInitials);
            final ImageView imageLogo = view.findViewById(R.id.imageLogo);

            // With no image URL, initials derived from the displayed name are shown instead of the
            // logo.
            if (employee.detail.imageUrl != null && !"".equals(employee.detail.imageUrl)) {
                CustomImageLoader.displayImage(employee.detail.imageUrl, imageLogo, CustomImageLoader.getDisplayOptionsRounded(200));
            } else {
                textInitials.setText(Utils.getInitials(textName.getText().toString()));
                textInitials.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpPayrollInfo() {
        try {
            // Copies the chosen period, payment type and the employee's feature and leave flags
            // onto payroll; the visibility decisions in setUpView read these copies, not the
            // employee.
            this.payroll.paymentType = this.paymentType;
            this.payroll.paymentDate = this.paymentDate;
            this.payroll.payPeriodStart = this.startDate;
            this.payroll.payPeriodEnd = this.endDate;
            this.payroll.showOvertime = this.employee.payroll.overtime;
            this.payroll.showAllowance = this.employee.payroll.allowances;
            this.payroll.isAnnualLeave = this.employee.entitlement.isAnnualLeavePay;
            this.payroll.isSickLeave = this.employee.entitlement.isSickLeavePay;
            this.payroll.isPersonalLeave = this.employee.entitlement.isPersonalLeavePay;
            this.payroll.isLongServiceLeave = this.employee.entitlement.isLongServiceLeave;

            // Entitlements count as shown if any of the four leave kinds is paid.
            this.payroll.showEntitlements = this.payroll.isAnnualLeave || this.payroll.isSickLeave || this.payroll.isPersonalLeave || this.payroll.isLongServiceLeave;

            this.payroll.setPaymentTypeBaseHours(this.employee.payroll.hourlyRate);
            // Hours fall back from payPeriod to payrollWeek, then to 38.0 when the stored value is
            // still null; for example, with both unset payroll ends with 38.0 hours.
            this.payroll.setPaymentTypeHours(this.employee.payroll.payPeriod != null ?
                    this.employee.payroll.payPeriod : this.employee.payroll.payrollWeek);
            if (this.payroll.paymentTypeHours == null) {
                this.payroll.setPaymentTypeHours(38.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each update helper hands a list to the matching payroll setter and then shows the total that
     * setter leaves in payroll, so the field reflects the last list applied.
     */
    private void updateAdditionals(ArrayList<PayrollAdditional> additionals) {
        this.payroll.setAdditionals(additionals);
        textTotalAdditional1.setText(this.payroll.totalAdditional);
        textTotalAdditional2.setText(this.payroll.totalAdditional);
    }

    private void updateOvertime(ArrayList<PayrollOvertime> overTimes) {
        this.payroll.setOvertimes(overTimes);
        textTotalOvertime.setText(this.payroll.totalOvertime);
    }

    private void updatePerJob(ArrayList<PayrollPerQuantity> perJobItems) {
        this.payroll.setPerQuantities(perJobItems);
        textTotalPerQuantity.setText(this.payroll.totalPerQuantity);
    }

    private void updateAllowances(ArrayList<PayrollAllowances> allowances) {
        this.payroll.setAllowances(allowances);
        textTotalAllowances.setText(this.payroll.totalAmountAllowances);
    }

    private void updateAllowancesNT(ArrayList<PayrollAllowances> allowances) {
        this.payroll.setAllowancesNonTaxed(allowances);
        textTotalAllowancesNT.setText(this.payroll.totalAmountAllowancesNonTaxed);
    }

    private void updateDeduction(ArrayList<PayrollDeduction> deductions) {
        this.payroll.setDeductions(deductions);
        textTotalDeductions.setText(this.payroll.totalDeduction);
    }

    /**
     * Copies only the two override amounts and leaves the switch and fields untouched.
     * processPayroll later replaces them from non-empty fields while the switch is on, or clears
     * them when it is off.
     */
    public void updateOverwrite(Payroll payroll) {
        this.payroll.overwrite_Super = payroll.overwrite_Super;
        this.payroll.overwrite_PAYG = payroll.overwrite_PAYG;
    }

    /**
     * Routes a list edited by the host back into payroll by content kind. The casts are unchecked,
     * so elements must match dataType or a ClassCastException appears later when they are read;
     * kinds not listed are ignored.
     */
    public void updateData(ArrayList<?> newData, PayrollDetailAddFragment.Content dataType) {
        switch (dataType) {
            case ADDITIONAL:
                updateAdditionals((ArrayList<PayrollAdditional>)newData);
                break;
            case OVERTIME:
                updateOvertime((ArrayList<PayrollOvertime>)newData);
                break;
            case PER_JOB_UNIT:
                updatePerJob((ArrayList<PayrollPerQuantity>)newData);
                break;
            case ALLOWANCES:
                updateAllowances((ArrayList<PayrollAllowances>)newData);
                break;
            case ALLOWANCES_NT:
                updateAllowancesNT((ArrayList<PayrollAllowances>)newData);
                break;
            case DEDUCTION:
                updateDeduction((ArrayList<PayrollDeduction>)newData);
                break;
            default:
                break;
        }
    }

    /**
     * Applies five of the employee's lists; non-taxed allowances change only through updateData.
     */
    public void updateAllData() {
        if (employee == null) {
            return;
        }
        updateAdditionals(employee.additionals);
        updatePerJob(employee.quantities);
        updateOvertime(employee.overtimes);
        updateAllowances(employee.allowances);
        updateDeduction(employee.deductions);
    }

    private void processPayroll() {
        getAnalytics().track(Analytics.Event.PayrollReviewAction);

        try {
            // Identifiers are attached at submit time, using the employer loaded in onCreate.
            payroll.employeeId = employee.id;
            payroll.employerId = employer.id;
            payroll.isOverwrite = switchOverwrite.isChecked();

            // With the switch on, only non-empty fields replace the override amounts, so an empty
            // field keeps any earlier value such as one from updateOverwrite. With it off,
            // superannuation becomes 0 for a final payment and null otherwise, and PAYG is
            // cleared.
            if (switchOverwrite.isChecked()) {
                if (!textSuperannuation.getRealValue().isEmpty()) {
                    payroll.overwrite_Super = textSuperannuation.getDoubleRealValue();
                }

                if (!textPayG.getRealValue().isEmpty()) {
                    payroll.overwrite_PAYG = textPayG.getDoubleRealValue();
                }
            } else {
                payroll.overwrite_Super = payroll.isFinal ? 0d : null;
                payroll.overwrite_PAYG = null;
            }

            // A final payment sends zero hours, a total of "0", and no per-quantity total,
            // directors fees, bonus or commissions.
            if (payroll.isFinal) {
                payroll.paymentTypeTotal = "0";
                payroll.paymentTypeHours = 0d;
                payroll.totalPerQuantity = null;
                payroll.directorsFees = null;

                payroll.bonus = null;
                payroll.commissions = null;
            } else {
                String paymentTypeBaseHours = textPaymentTypeBaseHours.getRealValue();
                String paymentTypeHours = textPaymentTypeHours.getRealValue();
                String paymentTypeTotal = textPaymentTypeTotal.getRealValue();

                // Empty fields are sent as zero: an empty base field gives paymentTypeBaseHours
                // 0.0 instead of a parse failure.
                if (TextUtils.isEmpty(paymentTypeBaseHours)) paymentTypeBaseHours = "0";
                if (TextUtils.isEmpty(paymentTypeHours)) paymentTypeHours = "0";
                if (TextUtils.isEmpty(paymentTypeTotal)) paymentTypeTotal = "0";

                payroll.paymentTypeBaseHours = Double.parseDouble(paymentTypeBaseHours);
                payroll.paymentTypeHours = Double.parseDouble(paymentTypeHours);
                payroll.paymentTypeTotal = paymentTypeTotal;

                Payroll.DirectorsFees directorsFees = null;
                // Directors fees are sent only when the section is visible and the amount is above
                // zero; an amount of 0 or a null value leaves directorsFees null.
                if (contentDirectors.getVisibility() == View.VISIBLE) {
                    Double directorsFeesAmount = textDirectorsAmount.getDoubleRealValue();
                    String directorsFeesDescription = textDirectorsDescription.getRealValue().trim();
                    if (directorsFeesAmount != null && directorsFeesAmount > 0) {
                        directorsFees = new Payroll.DirectorsFees(directorsFeesAmount, directorsFeesDescription);
                    }
                }
                payroll.directorsFees = directorsFees;

                List<Payroll.Commission> commissions = new ArrayList<>();
                Payroll.Bonus bonus = null;
                // Bonus and each commission follow the same rule: a trimmed non-empty amount is
                // parsed and kept only if above zero, so amounts 0 and 150 give one commission.
                // Non-numeric text throws and ends in the catch below, which re-enables the
                // button.
                if (textBonusAmount.getRealValue().trim().length() > 0) {
                    double amount = Double.parseDouble(textBonusAmount.getRealValue());
                    if (amount > 0) {
                        bonus = new Payroll.Bonus(amount, textBonusDescription.getRealValue());
                    }
                }

                if (textCommissionAmount1.getRealValue().trim().length() > 0) {
                    double amount = Double.parseDouble(textCommissionAmount1.getRealValue());
                    if (amount > 0) {
                        commissions.add(new Payroll.Commission(amount, textCommissionDescription1.getRealValue()));
                    }
                }

                if (textCommissionAmount2.getRealValue().trim().length() > 0) {
                    double amount = Double.parseDouble(textCommissionAmount2.getRealValue());
                    if (amount > 0) {
                        commissions.add(new Payroll.Commission(amount, textCommissionDescription2.getRealValue()));
                    }
                }
                payroll.bonus = bonus;
                // An empty commission list is sent as null rather than as an empty list.
                payroll.commissions = commissions.size() > 0 ? commissions : null;
            }

            if (!formValidation()) {
                showErrorMessage(getString(R.string.this_field_is_required));
                buttonReview.setTag(true);
                return;
            }

            showLoadingDialog();

            // These four lists are sent as empty lists rather than null.
            if (payroll.additionals == null) payroll.additionals = new ArrayList<>();
            if (payroll.allowancesNonTaxed == null) payroll.allowancesNonTaxed = new ArrayList<>();
            if (payroll.overtimes == null) payroll.overtimes = new ArrayList<>();
            if (payroll.quantities == null) payroll.quantities = new ArrayList<>();

            payrollApi.create(payroll, new OnResponseListener<ResponseService<Payroll>>() {
                @Override
                public void onResult(ResponseService<Payroll> response) {
                    buttonReview.setTag(true);
                    buttonReview.setEnabled(true);

                    loadingDialog.dismiss();

                    // "2000" marks success and "402" leads to the close-financial-year dialog; any
                    // other code shows the server's message.
                    if ("2000".equals(response.messageCode)) {
                        // The returned payroll replaces the local one and receives the employee's
                        // names before it is handed to the payslip fragment.
                        payroll = response.item;
                        payroll.employeeName = employee.detail.name;
                        payroll.employeeFirstName = employee.detail.firstName;
                        getAnalytics().track(Analytics.Event.ProcessAction);
                        goToPayrollPDF();
                    } else if ("402".equals(response.messageCode)) {
                        showDialogCloseYear();
                    } else {
                        showErrorMessage(response.message);
                    }
                }

                @Override
                public void onFail(boolean unauthorized, String mesg) {
                    buttonReview.setTag(true);
                    buttonReview.setEnabled(true);

                    loadingDialog.dismiss();
                    // An unauthorized failure logs out; otherwise the call's message is shown, or
                    // a generic retry text when there is none.
                    if (unauthorized) {
                        logout(true);
                    } else if (mesg != null) {
                        showErrorMessage(mesg);
                    } else {
                        showErrorMessage(getString(R.string.error_server_retry_later));
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while reading the fields or sending re-enables the button so the user
            // can try again; the error is only printed.
            buttonReview.setTag(true);
            buttonReview.setEnabled(true);

            e.printStackTrace();
        }
    }

    public void showErrorMessage(String message) {
        ZToast.error(getContext(), message);
    }

    private void showLoadingDialog() {
        // Not cancellable, so it stays until a response callback dismisses it.
        loadingDialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_loading, false).build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void goToPayrollPDF() {
        if (getBaseActivity() == null) return;

        // Storing the result on the employee makes setUpView use this payroll if the form is built
        // again.
        this.employee.existPayroll = this.payroll;
        // The employer is re-read from preferences. A status below 1 opens the dummy payslip;
        // otherwise the employer payslip opens, and it also receives this fragment.
        this.employer = getPreferences().getEmployer();

        if (this.employer.status < 1) {
            getBaseActivity().pushFragment(PayrollDummyPayslipPdfFragment.newInstance(payroll, isLastProcessPayroll));
        } else {
            getBaseActivity().pushFragment(EmployerPayslipPdfFragment.newInstance(this, payroll, isLastProcessPayroll));
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Clearing the task means the back button cannot return to this screen without an
        // employer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    private boolean formValidation() {
        return true;
    }

    /**
     * Offers to close the financial year given by employer.financialYear.year; Yes opens the
     * authorized-person dialog, and the back button just closes.
     */
    private void showDialogCloseYear() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.fragment_process_close_year, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textCloseFY = view.findViewById(R.id.textCloseFY);
        TextView textCloseAfterRunning = view.findViewById(R.id.textCloseAfterRunning);
        AppCompatButton buttonYes = view.findViewById(R.id.buttonYes);
        AppCompatImageButton buttonBack = view.findViewById(R.id.buttonBack);

        textTitle.setText(getString(R.string.process_close_fy, String.valueOf(employer.financialYear.year)));
        textCloseFY.setText(getString(R.string.process_close_fy_msg, String.valueOf(employer.financialYear.year)));
        textCloseAfterRunning.setText(getString(R.string.after_running_fy, String.valueOf(employer.financialYear.year)));

        buttonYes.setOnClickListener(v -> {
            dialog.dismiss();

            showDialogAuthorized();
        });

        buttonBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Asks for the first and last name of the authorizing person before sending the close-year
     * request.
     */
    private void showDialogAuthorized() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_authorized_person, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        Button buttonYes = view.findViewById(R.id.buttonYes);
        CustomLabelEditText editFirstName = view.findViewById(R.id.textFirstName);
        CustomLabelEditText editLastName = view.findViewById(R.id.textLastName);

        buttonYes.setOnClickListener(v -> {
            // The else branch reads FormValidation.fieldsCheck under the same keys passed to
            // isNotEmpty here.
            if (FormValidation.isNotEmpty("FirstName", editFirstName.getValue()) &&
                    FormValidation.isNotEmpty("LastName", editLastName.getValue())) {
                CloseFYOld authorized = new CloseFYOld();
                authorized.authorize_FirstName = editFirstName.getValue();
                authorized.authorize_LastName = editLastName.getValue();

                showLoadingDialog();
                // Reuses loadingDialog; code "2000" leads to the completion dialog, and any other
                // outcome shows an error, or logs out when unauthorized.
                employerApi.closeProcessYear(authorized, new OnResponseListener<ResponseService<CloseFYOld>>() {
                    @Override
                    public void onResult(ResponseService<CloseFYOld> response) {
                        loadingDialog.dismiss();

                        if ("2000".equals(response.messageCode)) {
                            showDialogComplete();
                        } else {
                            showErrorMessage(response.message);
                        }
                    }

                    @Override
                    public void onFail(boolean isUnauthorized, String message) {
                        loadingDialog.dismiss();
                        if (isUnauthorized) {
                            logout(true);
                        } else if (message != null) {
                            showErrorMessage(message);
                        } else {
                            showErrorMessage(getString(R.string.error_server_retry_later));
                        }
                    }
                });

                // The dialog closes as soon as the request is sent; the outcome is reported by the
                // completion dialog or an error toast.
                dialog.dismiss();
            } else {
                // Both lines apply the same rule written two ways: a field gets the error
                // background only when its key is present and false, otherwise the gray border.
                editFirstName.setBackgroundResource(FormValidation.fieldsCheck.containsKey("FirstName") && !FormValidation.fieldsCheck.get("FirstName") ? R.drawable.et_error_default : R.drawable.et_with_with_gray_border);
                editLastName.setBackgroundResource(!FormValidation.fieldsCheck.containsKey("LastName") || FormValidation.fieldsCheck.get("LastName") ? R.drawable.et_with_with_gray_border : R.drawable.et_error_default);
            }
        });

        dialog.show();
    }

    /**
     * Final confirmation after a successful close; its only button dismisses it.
     */
    final void showDialogComplete() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_year_end_close_complete, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        Button buttonYes = view.findViewById(R.id.buttonYes);

        buttonYes.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Implemented by the host. The list variant reports which list to edit together with the base
     * value, and the host returns the edited list through updateData; only the list variant is
     * called here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Action action, ArrayList<?> items, Double totalBaseHours);
        void onFragmentInteraction(Action action, Payroll payroll);
    }

    /**
     * Each action names the list whose editor was requested from a total field's icon.
     */
    public enum Action {
        CLICK_ADD_ADDITIONAL,
        CLICK_ADD_OVERTIME,
        CLICK_ADD_ALLOWANCE,
        CLICK_ADD_ALLOWANCE_NT,
        CLICK_ADD_PER_JOB,
        CLICK_ADD_DEDUCTION
    }

}
