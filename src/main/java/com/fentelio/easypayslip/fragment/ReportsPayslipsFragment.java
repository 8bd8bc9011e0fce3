/*
 * Shows the payslips matched by a report filter passed in as a serialized Report, grouped under
 * one header row per pay period. On every resume it reads the stored employer and sends the user
 * to login when none is stored. Otherwise it attaches a fresh adapter and requests the payslips
 * for the report's employees and date range. Header rows are inserted into the response list in
 * place before it reaches the adapter, and tapping a row opens the PDF screen with that payroll. A
 * blocking loading dialog stays up from the request until the response or failure.
 */
package com.fentelio.easypayslip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.activity.PayrollPdfActivity;
import com.fentelio.easypayslip.adapter.PayslipListAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.ReportApi;
import com.fentelio.easypayslip.model.EmployeeFilter;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.Report;

import java.util.ArrayList;

public class ReportsPayslipsFragment extends BaseFragment {

    /**
     * Backs the adapter created in setUpList and is replaced by each successful response, whose
     * list is then modified in place with header rows. A later resume therefore first shows the
     * previous result, headers included, until the new response arrives.
     */
    private ArrayList<Payroll> payroll = new ArrayList<>();
    private RecyclerView listPayslips;
    private View contentEmpty;

    private ReportApi reportApi;

    private PayslipListAdapter payslipListAdapter;

    private Employer employer;
    /**
     * Only one dialog exists at a time, because showLoadingDialog dismisses the previous one
     * before building a new one.
     */
    private MaterialDialog loadingDialog;

    public ReportsPayslipsFragment() {
        // Required empty public constructor
    }

    public static ReportsPayslipsFragment newInstance() {
        ReportsPayslipsFragment fragment = new ReportsPayslipsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static ReportsPayslipsFragment newInstance(Report report) {
        ReportsPayslipsFragment fragment = new ReportsPayslipsFragment();
        Bundle args = new Bundle();
        // The report is stored under the "filter" key, the only argument getPayslips reads.
        args.putSerializable("filter", report);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reports_payslips, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        getAnalytics().track(Analytics.Event.PayslipsAction);

        // Read on every resume, so a cleared employer is caught even after the fragment was first
        // shown.
        employer = getPreferences().getEmployer();
        reportApi = new ReportApi();

        if( employer == null ){
            // Without a stored employer nothing is loaded, and login replaces this task.
            goToLogin();
        }
        else{
            setUpList();
            getPayslips();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setUpView(View view){
        listPayslips = view.findViewById(R.id.listPayslips);
        contentEmpty = view.findViewById(R.id.contentEmpty);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        listPayslips.setLayoutManager(mLayoutManager);
        listPayslips.setHasFixedSize(true);



        ImageButton btn_clear_filter = view.findViewById(R.id.button_clear_filter);
        // The clear-filter button closes the whole host activity rather than resetting anything in
        // this fragment.
        btn_clear_filter.setOnClickListener(view1 -> {
            getActivity().finish();
        });
    }

    private void setUpList(){
        // A new adapter is created on each resume over the current payroll field, before the fetch
        // below replaces its items.
        payslipListAdapter = new PayslipListAdapter(payroll);
        listPayslips.setAdapter(payslipListAdapter);
        // The item comes back untyped and is cast to Payroll; the position is the adapter
        // position, which counts header rows too.
        payslipListAdapter.setOnAction((position, item) -> {
            Payroll _payroll = (Payroll) item;
            goToPayrollPDF(position, _payroll);
        });
    }

    private void getPayslips(){
        try {
            showLoadingDialog();
            // With no "filter" argument this is null and the loop below throws; the catch at the
            // end then dismisses the dialog and no request is made.
            Report report = (Report) getArguments().getSerializable("filter");

            EmployeeFilter filter = new EmployeeFilter();
            ArrayList<EmployeeFilter.EmployeeId> listEmployee = new ArrayList<>();
            // Each employee id from the report becomes one EmployeeId entry, so an empty id list
            // gives an empty filter list.
            for (int i = 0; i < report.payrollActivity.idsEmployees.size() ; i++) {
                EmployeeFilter.EmployeeId employeeId = new EmployeeFilter.EmployeeId();
                employeeId.id = report.payrollActivity.idsEmployees.get(i);
                listEmployee.add(employeeId);
            }

            filter.filterEmployees = listEmployee;
            filter.filterStartDate = report.payrollActivity.startDate;
            filter.filterEndDate = report.payrollActivity.endDate;


            reportApi.getPayslips(filter, new OnResponseListener<ResponseService<Payroll>>() {
                @Override
                public void onResult(ResponseService<Payroll> responseService) {
                    // Only messageCode "2000" fills the list; any other code shows the empty view
                    // and leaves the adapter unchanged.
                    if( "2000".equals(responseService.messageCode) ){
                        contentEmpty.setVisibility(View.GONE);
                        try {
                            // The field now refers to the response list itself, which
                            // setUpPayslips then modifies.
                            payroll = responseService.list;
                            ArrayList<Payroll> listPayroll = setUpPayslips(payroll);

                            payslipListAdapter.setItems(listPayroll);
                        } catch (Exception e) {
                            // A failure while building or setting the list is only printed, and
                            // the dialog is still dismissed below.
                            e.printStackTrace();
                        }

                        loadingDialog.dismiss();
                    }
                    else{
                        contentEmpty.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFail(boolean isLogout, String warn) {
                    if( loadingDialog != null ){
                        loadingDialog.dismiss();
                    }

                    // A logout flag wins over any warning text; without warning text a generic
                    // retry message is shown.
                    if(isLogout)
                        logout(true);
                    else if(warn != null)
                        showToast(warn);
                    else
                        showToast(getString(R.string.error_server_retry_later));
                }
            });
        }
        catch (Exception e){
            // Reached when building the filter or starting the request throws; the dialog is
            // already showing, so it is dismissed here.
            loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    private ArrayList<Payroll> setUpPayslips(ArrayList<Payroll> listPayroll){
        try {
            // insert a header item before each new period
            for (int i = 0; i < listPayroll.size(); i++) {
                if( i == 0 || !listPayroll.get(i).period.equals(listPayroll.get(i - 1).period) ){
                    Payroll clear = new Payroll(listPayroll.get(i).period);
                    listPayroll.add(i, clear);
                }
            }

            //show the empty view only if there is no payslip in the query
            contentEmpty.setVisibility(listPayroll.size() == 0 ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPayroll;
    }

    private void showLoadingDialog(){
        if( loadingDialog != null && loadingDialog.isShowing() ){
            loadingDialog.dismiss();
        }
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();

        // A transparent window background leaves only the custom loading layout visible, and
        // making it non-cancelable blocks input until a callback dismisses it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void goToPayrollPDF(int position, Payroll payroll) {
        Intent intent = new Intent(getActivity(), PayrollPdfActivity.class);
        // The payroll and its position travel as extras, along with a flag telling
        // PayrollPdfActivity it was opened from this report screen.
        intent.putExtra("payroll", payroll);
        intent.putExtra("from_report_payslip", true);
        intent.putExtra("title", "Payslip");
        intent.putExtra("position", position);
        startActivity(intent);
    }


    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Clearing the task and starting a new one keeps Back from returning to this screen
        // without an employer.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }



}
