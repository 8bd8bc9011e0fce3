/*
 * Lets an employer choose a pay period, payment date, payment type, a final flag and which
 * employees to pay, then opens a review screen for that payroll. onViewCreated reads the employer
 * from preferences. onStart sends the user to login if there is none; otherwise it may ask the
 * server whether to prompt for an app rating and then fetches the employee list. Fetched employees
 * are filtered to active, non-temporal ones and shown in a selectable list. Each selection change
 * updates the select-all button and shows or hides the process button. Processing validates the
 * form, checks the subscription's employee limit and expiry, then pushes a
 * PayrollReviewMainFragment built from the chosen values.
 */
package com.fentelio.easypayslip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.adapter.PayrollListAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployeeApi;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.RatingApi;
import com.fentelio.easypayslip.model.AppRating;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.EmployerStripe;
import com.fentelio.easypayslip.model.Token;
import com.fentelio.easypayslip.util.DateManager;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PayrollFragment extends BaseFragment {

    private SwitchButton switchFinal;
    private DatePickerView textStartDate, textEndDate, textPaymentDate;
    private SpinnerLayout spinnerPaymentType;
    private RecyclerView listEmployees;
    private PayrollListAdapter payrollAdapter;
    private Button buttonSelectAll;
    private Button buttonProcessPayroll;
    private EmployeeApi employeeApi;
    private EmployerApi employerApi;
    /**
     * Set only by newInstance and kept in a plain field, not in the arguments Bundle, so an
     * instance the system recreates through the no-argument constructor starts with it null.
     */
    private DashboardActivity dashboardActivity;
    /**
     * Count of employees left after setUpEmployees filters the list. goToProcessPayroll compares
     * it with the subscription's employee limit, so the check counts all listed employees, not
     * only the selected ones.
     */
    private int employeesQuantity = 0;
    private MaterialDialog loadingDialog;
    private MaterialDialog loadingDialogForAppRatingApi;
    private MaterialDialog loadingDialogForOpenWebApi;
    /**
     * Holds the close-year dialog while it is on screen and is reset to null on dismiss, so
     * repeated invalid payment dates never stack several dialogs.
     */
    private MaterialDialog fyDialog;
    /**
     * Replaced whole by each successful fetch; the adapter is built over this list, and each
     * employee's selected flag is read back from it when processing.
     */
    private ArrayList<Employee> employees = new ArrayList<>();
    /**
     * Kept so onResume can forward to the review screen while it is visible instead of rebuilding
     * this view underneath it.
     */
    private PayrollReviewMainFragment payrollReviewMainFragment;
    /**
     * Set only after a successful rating call, so a failed call is retried on the next onStart,
     * while a success stops the rating request for the rest of this instance's life.
     */
    private boolean isGetResultFromRatingApi;
    private Employer employer;

    public PayrollFragment() {
    }

    /**
     * Stores the host activity directly so goToProcessPayroll can push the review fragment through
     * it.
     */
    public static PayrollFragment newInstance(DashboardActivity dashboardActivity) {
        PayrollFragment fragment = new PayrollFragment();
        fragment.dashboardActivity = dashboardActivity;
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payroll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setUpView because the financial-year payment-date check there needs the
        // employer; onStart later treats a null employer as not logged in.
        employer = getPreferences().getEmployer();
        setUpView(view);
    }

    /**
     * Android calls onViewCreated, then onStart, then onResume, so on first display setUpView runs
     * twice. The second run rebuilds listeners, defaults and the adapter from the current
     * employees list, which drops any earlier checkbox choices. Errors here are only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (payrollReviewMainFragment != null && payrollReviewMainFragment.isVisible()) {
                payrollReviewMainFragment.onResume();

            } else {
                if (getView() != null)
                    setUpView(getView());
            }

        } catch (Exception error) {
            Log.e("TAG", "---- error in Exception =" + error);
        }
    }

    /**
     * The APIs are recreated on every start, and the employee list is fetched again each time, so
     * returning to this screen always reloads employees.
     */
    @Override
    public void onStart() {
        super.onStart();
        getAnalytics().track(Analytics.Event.PayrollScreen);
        getAnalytics().track(Analytics.Event.InitiatePayrollScreen);
        employerApi = new EmployerApi();
        employeeApi = new EmployeeApi();
        if (employer == null) {
            goToLogin();
        } else {
            if (!isGetResultFromRatingApi) {
                getPromptRating();
            }
            getAllEmployee();
        }

    }

    /**
     * A blocking loading dialog covers the call. On success it records that a result came back and
     * shows the rating dialog only if the server says to prompt and the fragment is still
     * attached. A failure with an expired session logs out; otherwise it shows the server message
     * or a generic retry message.
     */
    private void getPromptRating() {
        try {
            showLoadingDialogForRatingApi();
            RatingApi ratingApi = new RatingApi();
            ratingApi.getPromptRating(new OnResponseListener<ResponseService<AppRating>>() {
                @Override
                public void onResult(ResponseService<AppRating> object) {
                    loadingDialogForAppRatingApi.dismiss();
                    isGetResultFromRatingApi = true;
                    if (object.item.shouldPrompt && isAdded()) {
                        showRatingDialog();
                    }
                }

                @Override
                public void onFail(boolean sessionExpired, String msg) {
                    loadingDialogForAppRatingApi.dismiss();
                    if (sessionExpired)
                        logout(true);
                    else if (msg != null)
                        showToast(msg);
                    else
                        showToast(getString(R.string.error_server_retry_later));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The rate button dismisses the dialog and opens the store listing through Utils.goToMarket;
     * the cancel button only dismisses it.
     */
    private void showRatingDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_app_rating, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        View view = dialog.getView();
        view.findViewById(R.id.buttonRating).setOnClickListener(v -> {
            dialog.dismiss();
            Utils.goToMarket(getContext());
        });
        view.findViewById(R.id.buttonCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    /**
     * Filters whatever list is already held before the request, so employeesQuantity reflects the
     * previous data until a result arrives.
     */
    private void getAllEmployee() {
        setUpEmployees();
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // The loading dialog appears only the first time this preference flag is unset; the
            // flag is then set, so later visits refresh the list without blocking the screen.
            if (!getPreferences().getInitPayroll())
                showOwnLoadingDialog();
            getPreferences().setInitPayroll(true);

            employeeApi.getAll(new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> responseService) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    try {
                        // Only a messageCode equal to the string "2000" is taken as a list; any
                        // other code only logs the message and leaves the previous list in place.
                        if ("2000".equals(responseService.messageCode)) {
                            employees = responseService.list;
                            // The list update is posted to the UI thread. An existing adapter gets
                            // the filtered list; without one, setUpListView builds a new adapter
                            // over the list as received, with no filtering step on that path.
                            getActivity().runOnUiThread(() -> {
                                if (payrollAdapter != null) {
                                    setUpEmployees();
                                    payrollAdapter.setItems(employees);
                                } else {
                                    setUpListView();
                                }
                            });
                        } else {
                            Log.e("don't employee", responseService.message);
                        }
                    } catch (Exception ex) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFail(boolean sessionExpired, String msg) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    if (sessionExpired)
                        logout(true);
                    else if (msg != null)
                        showToast(msg);
                    else
                        showToast(getString(R.string.error_server_retry_later));
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Removes temporal and inactive employees in place. Each removal steps the index back one so
     * the element that slides into that slot is checked on the next pass, and the index >= 0 guard
     * stops a read at -1 after removing the first element. Example: [A temporal, B inactive, C
     * active] drops A (index -1), then B (index -1), and keeps C, leaving employeesQuantity 1. A
     * null list is left alone.
     */
    private void setUpEmployees() {
        if (employees != null) {
            for (int index = 0; index < employees.size(); index++) {
                if (employees.get(index).temporal) {
                    employees.remove(index);
                    index--;
                }
                if (index >= 0 && !(employees.get(index).active)) {
                    employees.remove(index);
                    index--;
                }
            }
            employeesQuantity = employees.size();
        }
    }

    /**
     * Called from both onViewCreated and onResume, so everything here must be safe to run again on
     * the same views.
     */
    private void setUpView(View view) {
        switchFinal = view.findViewById(R.id.switchFinal);
        textStartDate = view.findViewById(R.id.textStartDate);
        textEndDate = view.findViewById(R.id.textEndDate);
        textPaymentDate = view.findViewById(R.id.textPaymentDate);
        spinnerPaymentType = view.findViewById(R.id.spinnerPaymentType);
        // The date pickers are given the fragment manager here, which they need to show their
        // picking dialog.
        textStartDate.setFragmentManager(getFragmentManager());
        textEndDate.setFragmentManager(getFragmentManager());
        textPaymentDate.setFragmentManager(getFragmentManager());

        buttonSelectAll = view.findViewById(R.id.buttonSelectAll);
        // The tag records whether any employee is selected; selectionChange keeps it in step with
        // the adapter.
        buttonSelectAll.setTag(false);
        // Toggles on the tag: with nothing selected the click selects all, and with one or more
        // selected the click deselects all. Example: two of five checked gives tag true, so
        // selectAll(false) clears all five.
        buttonSelectAll.setOnClickListener(view1 -> {
            payrollAdapter.selectAll(!(boolean) view1.getTag());
            selectionChange();
        });
        buttonProcessPayroll = view.findViewById(R.id.buttonProcessPayroll);
        buttonProcessPayroll.setVisibility(View.GONE);
        buttonProcessPayroll.setOnClickListener(view1 -> goToProcessPayroll());
        listEmployees = view.findViewById(R.id.listEmployees);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listEmployees.setLayoutManager(mLayoutManager);
        listEmployees.setHasFixedSize(true);
        // The listener only fires on later changes, so the back colour is also set once below from
        // the current checked state.
        switchFinal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchFinal.setBackColorRes(isChecked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
            }
        });
        boolean checked = switchFinal.isChecked();
        switchFinal.setBackColorRes(checked ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);

        // A start date after the chosen end date is rejected with a toast and the start picker is
        // cleared. Example: with the end date on the 15th, picking the 20th as start clears the
        // start date.
        textStartDate.setOnChangeListener(value -> {
            if (textEndDate.getDate() != null) {
                if (DateManager.getDateFromString(value).after(textEndDate.getDate())) {
                    showToast(getString(R.string.message_error_dates));
                    textStartDate.setDateMap(null);
                }
            }
        });
        // Mirror of the start check: an end date before the chosen start date is rejected and the
        // end picker is cleared.
        textEndDate.setOnChangeListener(value -> {
            if (textStartDate.getDate() != null)
                if (textStartDate.getDate().after(DateManager.getDateFromString(value))) {
                    showToast(getString(R.string.message_error_dates));
                    textEndDate.setDateMap(null);
                }

        });
        // Picking any payment type resets the spinner's background from the error look that
        // validateFields may have set.
        spinnerPaymentType.getSpinnerTextView().setListener(position -> {
            spinnerPaymentType.setBackgroundResource(R.drawable.sp_general);
        });
        spinnerPaymentType.getSpinnerTextView().setSelection(0);

        try {
            if (employer != null) {
                // Both bounds are parsed with the same midnight pattern; the existing check then
                // compares them in milliseconds with the chosen payment date.
                Calendar financialYearDateTo = DateManager.getCalendar(employer.financialYear.dateTo, "yyyy-MM-dd'T'00:00:00");
                Calendar financialYearDateFrom = DateManager.getCalendar(employer.financialYear.dateFrom, "yyyy-MM-dd'T'00:00:00");
                // When DateManager.canCloseYear allows it for this dateTo, the upper bound moves
                // one year forward, so dates in the following year are also accepted.
                if (DateManager.canCloseYear(employer.financialYear.dateTo)) {
                    financialYearDateTo.add(Calendar.YEAR, 1);
                }
                textPaymentDate.setOnChangeListener(new DatePickerView.OnChangeListener() {
                    @Override
                    public void onChange(String value) {
                        // The payment date must fall between the financial year's dateFrom and
                        // dateTo (one year later when the year can be closed), both inclusive.
                        // Anything outside that range clears the picker and shows the close-year
                        // dialog.
                        long timePaymentDate = DateManager.getDateFromString(value).getTime();
                        long financialYearDateFromTime = financialYearDateFrom.getTimeInMillis();
                        long financialYearDateToTime = financialYearDateTo.getTimeInMillis();
                        if (timePaymentDate < financialYearDateFromTime || timePaymentDate > financialYearDateToTime) {
                            textPaymentDate.setDate(null);
                            showDialogCloseYear();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpListView();
        // Defaults the payment date to the current date after the range listener is installed.
        textPaymentDate.setDate(new Date());
        // Syncs the select-all button and the process button with the new adapter's selection
        // state.
        selectionChange();
    }

    private void showDialogCloseYear() {
        if (fyDialog != null)
            return;
        fyDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_general_info, false)
                .build();
        fyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = fyDialog.getCustomView();
        TextView textTitle = dialogView.findViewById(R.id.textTitle);
        TextView textMessage = dialogView.findViewById(R.id.textDetail);
        // The message is filled with the name of the employer's financial year.
        textMessage.setText(getString(R.string.message_error_close_year_select_date, employer.financialYear.name));
        textTitle.setVisibility(View.GONE);
        Button buttonOK = dialogView.findViewById(R.id.buttonOk);
        buttonOK.setTextColor(ContextCompat.getColor(getActivity(), R.color.primaryColor));
        fyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                fyDialog = null;
            }
        });
        buttonOK.setOnClickListener(view1 -> fyDialog.dismiss());
        fyDialog.show();
    }

    /**
     * payroll list setup
     */
    private void setUpListView() {
        // Builds the adapter over the current employees list and routes every checkbox change to
        // selectionChange.
        payrollAdapter = new PayrollListAdapter(employees);
        listEmployees.setAdapter(payrollAdapter);
        payrollAdapter.setOnItemChecked(aBoolean -> selectionChange());

    }

    /**
     * When one or more employees are selected, the button reads deselect-all and the process
     * button slides in; when none are selected, it slides out and is set to GONE when the
     * animation ends. The visibility checks stop the animation from replaying when the state has
     * not changed. Errors, such as a call before the adapter exists, are only printed.
     */
    private void selectionChange() {
        try {
            boolean isAnySelected = payrollAdapter.isAnySelected();
            buttonSelectAll.setTag(isAnySelected);
            buttonSelectAll.setText(isAnySelected ? getString(R.string.deselect_all) : getString(R.string.select_all));
            buttonSelectAll.setSelected(isAnySelected);
            if (isAnySelected) {
                if (buttonProcessPayroll.getVisibility() != View.VISIBLE) {
                    buttonProcessPayroll.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.SlideInUp).duration(200).playOn(buttonProcessPayroll);
                }
            } else {
                if (buttonProcessPayroll.getVisibility() != View.GONE) {
                    YoYo.with(Techniques.SlideOutDown).duration(200).onEnd(animator -> buttonProcessPayroll.setVisibility(View.GONE)).playOn(buttonProcessPayroll);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears FormValidation's shared check list, then gives each missing field the error
     * background and each filled field the normal one. The result is true only when all three
     * dates are set and the payment type is neither null nor empty.
     */
    private boolean validateFields() {
        FormValidation.fieldsCheck.clear();
        textStartDate.setBackgroundResource(textStartDate.getDate() == null ? R.drawable.et_error_default : R.drawable.et_general);
        textEndDate.setBackgroundResource(textEndDate.getDate() == null ? R.drawable.et_error_default : R.drawable.et_general);
        textPaymentDate.setBackgroundResource(textPaymentDate.getDate() == null ? R.drawable.et_error_default : R.drawable.et_general);
        spinnerPaymentType.setBackgroundResource(FormValidation.isNotEmpty("paymentType", spinnerPaymentType.getSpinnerTextView().getSelectedItem()) ? R.drawable.sp_general : R.drawable.et_error_default);
        return spinnerPaymentType.getSpinnerTextView().getSelectedItem() != null &&
                !spinnerPaymentType.getSpinnerTextView().getSelectedItem().isEmpty()
                && textStartDate.getDate() != null
                && textEndDate.getDate() != null
                && textPaymentDate.getDate() != null
                ;
    }

    /**
     * The checks run in a fixed order, and each one that fails shows its dialog and stops: form
     * fields, the subscription's employee limit, subscription expiry, then at least one selected
     * employee. Example: a limit of 5 with 7 listed employees shows the plan dialog before expiry
     * is checked.
     */
    private void goToProcessPayroll() {
        getAnalytics().track(Analytics.Event.InitiatePayrollActionNew);
        if (!validateFields()) {
            return;
        }
        try {
            // Without a subscription object the limit check is skipped and only expiry is checked.
            if ((employer.subscription != null && employeesQuantity > employer.subscription.quantityEmployees)) {
                showPayDialog();
                return;
            }
            if (employer.isExpiredSubscription()) {
                showExpiredDialog();
                return;
            }
            // Collects selected employees in list order from the fragment's list, which the
            // adapter was given.
            ArrayList<Employee> selectedEmployee = new ArrayList<>();
            for (int index = 0; index < employees.size(); index++)
                if (employees.get(index).selected)
                    selectedEmployee.add(employees.get(index));
            if (selectedEmployee.size() > 0) {
                // dashboardActivity is set through newInstance. An instance created by the
                // no-argument constructor takes it from the host activity instead.
                if (dashboardActivity == null && getActivity() instanceof DashboardActivity)
                    dashboardActivity = (DashboardActivity) getActivity();
                if (dashboardActivity != null) {
                    // The review fragment receives the selected employees, the three dates, the
                    // payment type and the final flag, and is stored so onResume can forward to
                    // it.
                    payrollReviewMainFragment = PayrollReviewMainFragment.newInstance(
                            selectedEmployee,
                            textStartDate.getDate(),
                            textEndDate.getDate(),
                            textPaymentDate.getDate(),
                            spinnerPaymentType.getSpinnerTextView().getSelectedItem(),
                            switchFinal.isChecked()
                    );
                    dashboardActivity.pushFragment(payrollReviewMainFragment);
                }
            } else {
                showToast(getString(R.string.message_error_select_employees));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The message shows the plan's employee limit and the current employee count, and the popup is
     * recorded in analytics.
     */
    private void showPayDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_general_info_orange, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = dialog.getCustomView();
        TextView textDetail = dialogView.findViewById(R.id.textDetail);
        TextView textTitle = dialogView.findViewById(R.id.textTitle);
        textTitle.setVisibility(View.GONE);
        textDetail.setText(getString(R.string.dialog_pay_invalid_plan,
                String.valueOf(employer.subscription.quantityEmployees),
                String.valueOf(employeesQuantity)));
        Button buttonOK = dialogView.findViewById(R.id.buttonOk);
        buttonOK.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        getAnalytics().track(Analytics.Event.LimitEmployeesReachedPopupScreen);
    }

    private void showExpiredDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_pay, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = dialog.getCustomView();
        TextView textTitle = dialogView.findViewById(R.id.textTitle);
        // The title says subscription by default, and trial period when the subscription type is
        // Trial.
        int trialId = R.string.subscription;
        if (employer != null && employer.subscription != null && employer.subscription.getSubscriptionType() != null && employer.subscription.getSubscriptionType().equals(EmployerStripe.SubscriptionType.Trial))
            trialId = R.string.trial_period;
        textTitle.setText(getString(R.string.dialog_pay_expired_title, getString(trialId)));

        TextView textDetail = dialogView.findViewById(R.id.textDetail);
        textDetail.setText(getString(R.string.dialog_pay_expired));

        dialogView.findViewById(R.id.buttonDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
            }
        });
        View buttonOpenWeb = dialogView.findViewById(R.id.buttonOpenWebPage);
        buttonOpenWeb.setOnClickListener(v -> {
            dialog.dismiss();
            openWebPage();
        });
        // The open-web button is set visible when the employer, subscription or type is missing,
        // or the type differs from the enum constant named in this condition.
        if (employer == null || employer.subscription == null || employer.subscription.getSubscriptionType() == null || !employer.subscription.getSubscriptionType().equals(EmployerStripe.SubscriptionType.iTunes)) {
            buttonOpenWeb.setVisibility(View.VISIBLE);
        }
        dialog.show();
        getAnalytics().track(Analytics.Event.SubscriptionExpiredPopupScreen);

    }

    /**
     * Not cancelable, so only the employee fetch callbacks dismiss it.
     */
    private void showOwnLoadingDialog() {
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

    }

    /**
     * Any earlier rating loading dialog is dismissed before the field is replaced, so the old one
     * is not left showing unreachable.
     */
    private void showLoadingDialogForRatingApi() {
        if (loadingDialogForAppRatingApi != null)
            loadingDialogForAppRatingApi.dismiss();
        loadingDialogForAppRatingApi = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();
        loadingDialogForAppRatingApi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialogForAppRatingApi.setCancelable(false);
        loadingDialogForAppRatingApi.show();

    }

    private void showLoadingDialogForOpenWebPageApi() {
        loadingDialogForOpenWebApi = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();
        loadingDialogForOpenWebApi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialogForOpenWebApi.setCancelable(false);
        loadingDialogForOpenWebApi.show();

    }


    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Clearing the task means Back from login cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Requests a unify token for the stored session token and, on a "2000" code, opens the web
     * page resource plus "loginunify/" plus that token in a browser. Any other code closes the
     * loading dialog and does nothing else. A failure logs out on session expiry or shows a toast.
     */
    private void openWebPage() {
        showLoadingDialogForOpenWebPageApi();
        employerApi.unify(employer.login.device.sessionToken, new OnResponseListener<ResponseService<Token>>() {
            @Override
            public void onResult(final ResponseService<Token> responseService) {
                if ("2000".equals(responseService.messageCode)) {
                    String url = getString(R.string.WEB_PAGE) + "loginunify/" + responseService.item.tokenUnify;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
                loadingDialogForOpenWebApi.dismiss();
            }

            @Override
            public void onFail(boolean sessionExpired, String msg) {
                loadingDialogForOpenWebApi.dismiss();
                if (sessionExpired)
                    logout(true);
                else if (msg != null)
                    showToast(msg);
                else
                    showToast(getString(R.string.error_server_retry_later));
            }
        });


    }

}
