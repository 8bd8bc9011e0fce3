/*
 * Lets the user pick employees and an optional date range, then shows their payslips in a
 * ReportsPayslipsFragment nested inside this one. Employees are loaded from EmployeeApi on start,
 * but only while the list is empty, and bound to a PayrollListAdapter whose checkbox changes drive
 * selectionChange. The process button calls searchReports, which builds a summary Report from the
 * selection and, if at least one employee is selected, adds the child fragment through
 * controlFragment. Back first removes that child and restores the filter; only when no child is
 * shown does it finish the activity.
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

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.adapter.PayrollListAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployeeApi;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.PayrollActivity;
import com.fentelio.easypayslip.model.Report;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.DatePickerView;

import java.util.ArrayList;

public class ReportsPayslipsFilterFragment extends BaseFragment {

    private RecyclerView listEmployees;
    private Button buttonProcessReport;
    private Button buttonSelectAll;
    private DatePickerView textStartDate;
    private DatePickerView textEndDate;
    private ArrayList<Employee> employees = new ArrayList<>();
    private Employer employer;
    private EmployeeApi employeeApi;
    private Report report;
    private MaterialDialog loadingDialog;
    private PayrollListAdapter payrollAdapter;
    /**
     * Non-null only while the child results fragment is attached; onBackPressed uses it to choose
     * between closing the child and finishing the activity.
     */
    private ReportsPayslipsFragment reportsPayslipsFragment;

    /**
     * The bundle is empty, and no arguments are read back.
     */
    public static ReportsPayslipsFilterFragment newInstance() {
        ReportsPayslipsFilterFragment fragment = new ReportsPayslipsFilterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        getAnalytics().track(Analytics.Event.PayrollActivitySummaryAction);
        employer = getPreferences().getEmployer();
        employeeApi = new EmployeeApi();
        if (employer == null) {
            goToLogin();
        } else if (employees == null || employees.isEmpty()) {
            getAllEmployee();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getAllEmployee() {
        try {
            if (loadingDialog != null) loadingDialog.dismiss();
            showLoadingDialogView();
            this.employeeApi.getAll(new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> result) {
                    loadingDialog.dismiss();
                    try {
                        // Only messageCode "2000" is handled as success, and nothing is touched if
                        // the fragment was detached meanwhile.
                        if ("2000".equals(result.messageCode)) {
                            if (!isAdded()) return;
                            employees = result.list;
                            // Binding happens on the main thread. An existing adapter receives the
                            // list filtered by setUpEmployees, while a first load builds a new
                            // adapter.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (payrollAdapter != null) {
                                        setUpEmployees();
                                        payrollAdapter.setItems(employees);
                                    } else {
                                        setUpListView();
                                    }
                                }
                            });
                        } else {
                            // Non-success codes are only logged here; no toast is shown.
                            Log.e("dont employee", result.message);
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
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
                    // This check comes after the logout branch and before getString and the
                    // toasts, which need an attached fragment.
                    if (!isAdded()) return;

                    if (message != null) {
                        showToast(message);
                        return;
                    }

                    showToast(getString(R.string.error_server_retry_later));
                }
            });
            // Applies the temporal filter to the list held at call time; the response itself is
            // handled later in the callback.
            setUpEmployees();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes temporal employees in place and steps the index back after each removal, so the
     * element that shifts into the freed slot is also checked.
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
        // Dates are optional here; searchReports only requires at least one selected employee.
        textStartDate.setRequired(false);
        textEndDate.setRequired(false);
        textStartDate.setFragmentManager(getFragmentManager());
        textEndDate.setFragmentManager(getFragmentManager());

        buttonSelectAll = view.findViewById(R.id.buttonSelectAll);
        buttonSelectAll.setTag(false);
        // The tag holds whether anything is selected: with a selection, the tap deselects all;
        // with none, it selects all.
        buttonSelectAll.setOnClickListener(view1 -> {
            payrollAdapter.selectAll(!(Boolean) view1.getTag());
            selectionChange();
        });

        buttonProcessReport = view.findViewById(R.id.buttonProcessReport);
        buttonProcessReport.setVisibility(View.GONE);
        buttonProcessReport.setText(R.string.process_payslip);
        buttonProcessReport.setOnClickListener(view12 -> searchReports());

        listEmployees = view.findViewById(R.id.listEmployees);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listEmployees.setLayoutManager(layoutManager);
        listEmployees.setHasFixedSize(true);
        setUpListView();
    }

    /**
     * Always builds a summary Report (isDetail false) and collects the ids of selected employees
     * in list order. With no selection the id list stays null, the required-field error is shown
     * and no child is added; otherwise the results fragment is shown.
     */
    private void searchReports() {
        PayrollActivity pA = new PayrollActivity();
        pA.startDate = textStartDate.getDate();
        pA.endDate = textEndDate.getDate();

        report = new Report(false, pA);
        for (int i = 0; i < employees.size(); i++) {
            if (employees.get(i).selected) {
                if (report.payrollActivity.idsEmployees == null)
                    report.payrollActivity.idsEmployees = new ArrayList<>();
                report.payrollActivity.idsEmployees.add(employees.get(i).id);
            }
        }
        if (report.payrollActivity.idsEmployees != null && report.payrollActivity.idsEmployees.size() > 0) {
            this.controlFragment(true);
        } else {
            showErrorMessage(getString(R.string.this_field_is_required));
        }
    }

    /**
     * Wraps the current employees list in a new adapter and sends every checkbox change to
     * selectionChange.
     */
    private void setUpListView() {
        payrollAdapter = new PayrollListAdapter(employees);
        listEmployees.setAdapter(payrollAdapter);
        payrollAdapter.setOnItemChecked(selected -> selectionChange());
    }

    /**
     * Reflects the adapter's selection on the buttons. The slide animations play only when the
     * process button's visibility actually changes, and on hide GONE is applied in the end
     * callback so the 200 ms slide-out remains visible.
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

    public void showErrorMessage(String message) {
        ZToast.error(getContext(), message);
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shows or removes the nested ReportsPayslipsFragment in reports_payslips_content. commitNow
     * applies the transaction synchronously, so the child is attached, and isAdded is true, as
     * soon as this returns. Removing needs a child added earlier, and onBackPressed only calls it
     * when one is attached. The process button is hidden while results are shown and made visible
     * again on removal.
     */
    public void controlFragment(Boolean onShow) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (onShow) {
            reportsPayslipsFragment = ReportsPayslipsFragment.newInstance(report);
            fragmentTransaction.add(R.id.reports_payslips_content, reportsPayslipsFragment);
            fragmentTransaction.commitNow();
            buttonProcessReport.setVisibility(View.GONE);
        } else {
            fragmentTransaction.remove(reportsPayslipsFragment);
            fragmentTransaction.commitNow();
            reportsPayslipsFragment = null;
            buttonProcessReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds a new non-cancelable dialog on a transparent window, and callers dismiss
     * the previous one first.
     */
    private void showLoadingDialogView() {
        loadingDialog = new MaterialDialog
                .Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public boolean onBackPressed() {
        if (reportsPayslipsFragment != null && reportsPayslipsFragment.isAdded()) {
            this.controlFragment(false);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }
}
