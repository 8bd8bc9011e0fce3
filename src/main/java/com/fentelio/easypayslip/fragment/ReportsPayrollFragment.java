/*
 * Lets an employer pick employees and a date range, then asks the server for a payroll report and
 * opens the result in PayrollPdfActivity. On start it reads the employer from preferences and
 * sends the user to login if none is stored. Otherwise it fetches all employees through
 * EmployeeApi and binds them to a PayrollListAdapter. Checkbox changes and the select-all button
 * both go through selectionChange, which keeps the button label and the process button in step
 * with the adapter's selection. Processing builds a Report whose shape depends on isDetail, checks
 * the two required dates, notifies an optional ReportFilterListener and submits the report through
 * ReportApi.
 */
package com.fentelio.easypayslip.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.activity.PayrollPdfActivity;
import com.fentelio.easypayslip.adapter.PayrollListAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployeeApi;
import com.fentelio.easypayslip.api.request.ReportApi;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.PayrollActivity;
import com.fentelio.easypayslip.model.Report;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.DatePickerView;

import java.util.ArrayList;
import java.util.Date;

public class ReportsPayrollFragment extends BaseFragment {

    private RecyclerView listEmployees;
    private Button buttonProcessReport;
    private Button buttonSelectAll;
    private DatePickerView textStartDate;
    private DatePickerView textEndDate;
    private MaterialDialog loadingDialog;
    private PayrollListAdapter payrollAdapter;
    /**
     * The same list is handed to the adapter, and processReport reads each entry's selected flag
     * back from it.
     */
    private ArrayList<Employee> employees = new ArrayList<>();
    private Report report;
    private ReportApi reportApi;
    private EmployeeApi employeeApi;
    private Employer employer;
    /**
     * Chooses between the detail and summary variants: it decides which Report sub-object gets the
     * dates and employee ids, and which title string the PDF screen receives.
     */
    private boolean isDetail;
    /**
     * Optional; when set, it receives each Report that processReport builds once the dates pass
     * validation.
     */
    ReportFilterListener mCallback;

    /**
     * isDetail goes into a field and into the arguments bundle, so it survives recreation.
     */
    public static ReportsPayrollFragment newInstance(boolean isDetail) {
        ReportsPayrollFragment fragment = new ReportsPayrollFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDetail", isDetail);
        fragment.setArguments(args);
        fragment.isDetail = isDetail;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle takes priority, so a fragment the system recreates without
        // newInstance still gets the flag; the field's current value is only the fallback.
        if (getArguments() != null) isDetail = getArguments().getBoolean("isDetail", isDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reports_payslips_filter, container, false);
        setUpView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every start, so the employee list is fetched again each time the
        // fragment comes back to the foreground.
        employeeApi = new EmployeeApi();

        getAnalytics().track(Analytics.Event.PayrollActivitySummaryAction);
        employer = getPreferences().getEmployer();
        reportApi = new ReportApi();
        // No stored employer means there is no session, so the fetch is skipped and the user goes
        // to login.
        if (employer == null) {
            goToLogin();
        } else {
            getAllEmployee();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getAllEmployee() {
        try {
            // Dismiss any dialog still showing before showLoadingDialogView replaces the field, or
            // the old dialog would stay on screen with no reference left to close it.
            if (loadingDialog != null) loadingDialog.dismiss();
            showLoadingDialogView();
            employeeApi.getAll(new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> result) {
                    if(loadingDialog != null) loadingDialog.dismiss();
                    try {
                        // Only messageCode "2000" is handled as success; any other code shows the
                        // server's message as a toast.
                        if ("2000".equals(result.messageCode)) {
                            // The response can arrive after the fragment is detached, when
                            // getActivity would return null.
                            if (!isAdded()) return;
                            employees = result.list;
                            // Adapter updates run on the main thread. An existing adapter gets the
                            // list after setUpEmployees filters it, while a first load builds a
                            // new adapter around it.
                            getActivity().runOnUiThread(() -> {
                                if (payrollAdapter != null) {
                                    setUpEmployees();
                                    payrollAdapter.setItems(employees);
                                } else  {
                                    setUpListView();
                                }
                            });
                        } else {
                            showToast(result.message);
                            Log.e("dont employee", result.message);
                        }
                    } catch (Exception e) {
                        if(loadingDialog != null) loadingDialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(boolean isLogout, String message) {
                    if(loadingDialog != null) loadingDialog.dismiss();
                    // A logout failure ends the session and skips the toasts; otherwise the server
                    // message is preferred over the generic retry text.
                    if (isLogout) {
                        logout(true);
                        return;
                    }
                    if (message != null) {
                        showToast(message);
                        return;
                    }
                    showToast(getString(R.string.error_server_retry_later));
                }
            });

            // This runs right after the request is queued, so it filters the list held at that
            // moment, not the response.
            setUpEmployees();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every employee flagged temporal from the list in place. After a removal the index
     * steps back, so the element that shifted into slot i is checked too. For [A temporal, B
     * temporal, C], A is removed at 0, then B (now at 0) is removed, and C is kept.
     */
    private void setUpEmployees() {
        try {
            if(employees != null) {
                for (int i = 0; i < employees.size(); i++) {
                    Employee employeeT = employees.get(i);
                    if (employeeT.temporal) {
                        employees.remove(i);
                        i--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpView(View view) {
        textStartDate = view.findViewById(R.id.textStartDate);
        textEndDate = view.findViewById(R.id.textEndDate);
        // Both dates are mandatory here, and formValidation paints an empty picker with the error
        // background.
        textStartDate.setRequired(true);
        textEndDate.setRequired(true);
        textStartDate.setFragmentManager(getFragmentManager());
        textEndDate.setFragmentManager(getFragmentManager());

        buttonSelectAll = view.findViewById(R.id.buttonSelectAll);
        // The tag records whether any employee is selected, and the click handler inverts it. With
        // something selected, a tap deselects everything; with nothing selected, it selects all.
        buttonSelectAll.setTag(false);
        buttonSelectAll.setOnClickListener(view1 -> {
            payrollAdapter.selectAll(!(Boolean) view1.getTag());
            selectionChange();
        });

        buttonProcessReport = view.findViewById(R.id.buttonProcessReport);
        // The button stays hidden until selectionChange sees at least one selected employee.
        buttonProcessReport.setVisibility(View.GONE);
        buttonProcessReport.setText(R.string.process_report);
        buttonProcessReport.setOnClickListener(view12 -> processReport());

        listEmployees = view.findViewById(R.id.listEmployees);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listEmployees.setLayoutManager(layoutManager);
        listEmployees.setHasFixedSize(true);
        setUpListView();
    }

    /**
     * Creates a fresh adapter around the current employees list and routes each checkbox change
     * into selectionChange.
     */
    private void setUpListView() {
        payrollAdapter = new PayrollListAdapter(employees);
        listEmployees.setAdapter(payrollAdapter);
        payrollAdapter.setOnItemChecked(selected -> selectionChange());
    }

    /**
     * Copies the adapter's selection state onto the buttons. The process button slides in only if
     * it is not already visible, and slides out only if it is not already gone, so repeated
     * changes don't replay the animation. On hide, GONE is set in the end callback so the 200 ms
     * slide-out stays visible.
     */
    private void selectionChange() {
        try {
            boolean selected = payrollAdapter.isAnySelected();
            buttonSelectAll.setTag(selected);
            buttonSelectAll.setText(selected ? getString(R.string.deselect_all) : getString(R.string.select_all));
            buttonSelectAll.setSelected(selected);
            if (selected) {
                if (buttonProcessReport.getVisibility() != View.VISIBLE) {
                    buttonProcessReport.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.SlideInUp).duration(200).playOn(buttonProcessReport);
                }
            } else if (buttonProcessReport.getVisibility() != View.GONE) {
                YoYo.with(Techniques.SlideOutDown).duration(200).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        buttonProcessReport.setVisibility(View.GONE);
                    }
                }).playOn(buttonProcessReport);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Report from the two picked dates and the ids of the selected employees. The ids
     * go into payrollActivityDetail or payrollActivity according to isDetail, and the id list is
     * created on the first selected employee. Date validation runs first, then the listener is
     * notified. The report is sent only if isValidForReport accepts it; otherwise a
     * select-employees error is shown. Any exception is printed and nothing more happens.
     */
    private void processReport() {
        try {
            PayrollActivity pA = new PayrollActivity();
            pA.startDate = textStartDate.getDate();
            pA.endDate = textEndDate.getDate();

            report = new Report(isDetail, pA);
            for (int i = 0; i < employees.size(); i++) {
                if (employees.get(i).selected) {
                    if (isDetail) {
                        if (report.payrollActivityDetail.idsEmployees == null)
                            report.payrollActivityDetail.idsEmployees = new ArrayList<>();
                        report.payrollActivityDetail.idsEmployees.add(employees.get(i).id);
                    } else {
                        if (report.payrollActivity.idsEmployees == null)
                            report.payrollActivity.idsEmployees = new ArrayList<>();
                        report.payrollActivity.idsEmployees.add(employees.get(i).id);
                    }
                }
            }

            if (!formValidation()) {
                showErrorMessage(getString(R.string.this_field_is_required));
                return;
            }

            if (mCallback != null) {
                mCallback.onListenerFilter(report);
            }

            if (report.isValidForReport()) {
                if (loadingDialog != null) loadingDialog.dismiss();
                showLoadingDialogView();
                // On success the server's Report replaces the local one, so the PDF screen
                // receives the returned item rather than the request.
                reportApi.create(report, new OnResponseListener<ResponseService<Report>>() {
                    @Override
                    public void onResult(ResponseService<Report> result) {
                        loadingDialog.dismiss();
                        if ("2000".equals(result.messageCode)) {
                            getAnalytics().track(Analytics.Event.ProcessReportAction);
                            report = result.item;
                            goToPayrollPDF();
                        } else {
                            showToast(result.message);
                        }
                    }

                    @Override
                    public void onFail(boolean isLogout, String message) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        if (isLogout) {
                            logout();
                            return;
                        }

                        if (message != null) {
                            showErrorMessage(message);
                            return;
                        }

                        showErrorMessage(getString(R.string.error_server_retry_later));
                    }
                });
            } else {
                showErrorMessage(getString(R.string.message_error_select_employees));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that both dates are set, reading them back from the same Report sub-object that
     * processReport filled, and gives each picker the normal or the error background. The static
     * FormValidation.fieldsCheck is cleared first so entries from an earlier call are not carried
     * over. Any exception leaves the result false.
     */
    private boolean formValidation() {
        boolean isValid = false;
        try {
            FormValidation.fieldsCheck.clear();

            Date initDate = isDetail ? report.payrollActivityDetail.startDate : report.payrollActivity.startDate;
            Date endDate = isDetail ? report.payrollActivityDetail.endDate : report.payrollActivity.endDate;

            textStartDate.setBackgroundResource(
                    FormValidation.isNotEmpty("startDate", initDate) ?
                            R.drawable.et_general : R.drawable.et_error_default
            );

            textEndDate.setBackgroundResource(
                    FormValidation.isNotEmpty("endDate", endDate) ?
                            R.drawable.et_general : R.drawable.et_error_default
            );

            isValid = FormValidation.isAllValid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    public void showErrorMessage(String message) {
        ZToast.error(getContext(), message);
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the user can't dismiss it before a
     * callback does. The transparent window background leaves only the custom loading layout
     * visible.
     */
    private void showLoadingDialogView() {
        loadingDialog  = new MaterialDialog
                .Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Passes the server's Report as the "report" extra, with a title string chosen by isDetail.
     */
    private void goToPayrollPDF() {
        Intent intent = new Intent(getActivity(), PayrollPdfActivity.class);
        intent.putExtra("report", report);
        intent.putExtra("title", getString(isDetail ? R.string.payroll_detail : R.string.payroll_summary));
        startActivity(intent);
    }

    /**
     * The clear-task flags drop the current back stack, so Back cannot return to this screen
     * without a session.
     */
    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Implemented by whatever wants the built Report; it is reached through mCallback.
     */
    public interface ReportFilterListener {
        void onListenerFilter(Report report);
    }
}
