/*
 * Shows the employer's outstanding STP reports and lets the user act on them. Each onStart calls
 * getSTPInfo, which opens a blocking loading dialog, requests every report, and right away renders
 * the previously saved list or the empty view. A reply with code "2000" replaces the saved list
 * and either refreshes the existing adapter or builds one through checkSTP. Tapping a report opens
 * the payroll summary when it is still to be lodged; otherwise, if it has ATO errors, a detail
 * dialog offers a relodge that updates the report and then reloads the list.
 */
package com.fentelio.easypayslip.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.PayrollSummaryActivity;
import com.fentelio.easypayslip.adapter.STPErrorListAdapter;
import com.fentelio.easypayslip.adapter.STPListAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.STPApi;
import com.fentelio.easypayslip.api.request.STPApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.STPReport;
import com.fentelio.easypayslip.util.ZToast;

import java.util.ArrayList;

public class STPOutstandingFragment extends BaseFragment {
    private View contentEmpty;
    private RecyclerView listStp;
    private MaterialDialog loadingDialog;
    /**
     * Holds the unfiltered list from the last successful reply; reportList is the filtered subset
     * given to the adapter.
     */
    private ArrayList<STPReport> reportSavedList = new ArrayList<>();
    private ArrayList<STPReport> reportList = new ArrayList<>();
    private STPListAdapter stpAdapter;
    private STPApi stpApi;
    private Employer employer;
    private MaterialDialog confirmDialog;

    /**
     * Set from outside; called after every reply, success or failure, that arrives while the
     * fragment is attached.
     */
    public STPFragment.OnGetSTP onGetSTP;

    /**
     * The bundle is empty, so arguments carry no state.
     */
    public static STPOutstandingFragment newInstance() {
        STPOutstandingFragment fragment = new STPOutstandingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removes the non-cancelable loading dialog when the screen is left; the next onStart
        // opens a new one and asks again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stp_outstanding, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listStp = view.findViewById(R.id.listReport);
        contentEmpty = view.findViewById(R.id.contentEmpty);
        // Stays hidden until checkSTP decides from the saved list whether anything can be shown.
        contentEmpty.setVisibility(View.GONE);

        stpApi = new STPApi();

        // Read once per view; updateSTP later takes the authorized person's name from it.
        employer = getPreferences().getEmployer();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listStp.setLayoutManager(layoutManager);
        listStp.setHasFixedSize(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from PayrollSummaryActivity reloads the list.
        getSTPInfo();
    }

    private void getSTPInfo() {
        showStpLoadingDialog();

        stpApi.getAll(new OnResponseListener<ResponseService<STPReport>>() {
            @Override
            public void onResult(ResponseService<STPReport> data) {
                // A reply after the screen was left is dropped; onStart asks again.
                if (!isAdded()) return;
                loadingDialog.dismiss();

                if (onGetSTP != null) {
                    onGetSTP.onGetSTP();
                }

                // Only code "2000" counts as success; any other code closes the dialog and
                // notifies onGetSTP but leaves the shown list as it was.
                if (data.messageCode.equals("2000")) {
                    reportSavedList = data.list;

                    // Once an adapter exists it is refreshed in place; before that, checkSTP
                    // builds it, or shows the empty view if the reply held no reports.
                    if (stpAdapter != null) {
                        reportList = STPReport.getFilteredReportList(getContext(), reportSavedList, true);
                        stpAdapter.setItems(reportList);
                        stpAdapter.notifyDataSetChanged();
                    } else {
                        checkSTP();
                    }
                }
            }

            @Override
            public void onFail(boolean isUnauthorized, String errorString) {
                if (!isAdded()) return;
                loadingDialog.dismiss();

                if (onGetSTP != null) {
                    onGetSTP.onGetSTP();
                }

                // An unauthorized reply logs the user out; any other failure shows the server's
                // message or, when there is none, a generic retry message.
                if (isUnauthorized) {
                    logout(true);
                } else {
                    if (errorString != null) {
                        ZToast.error(getContext(), errorString);
                    } else {
                        ZToast.error(getContext(), getString(R.string.error_server_retry_later));
                    }
                }
            }
        });

        // Show whatever is already loaded while the request is running
        checkSTP();
    }

    private void checkSTP() {
        // The check uses the unfiltered list, and each call with reports builds a new adapter and
        // attaches it.
        if (reportSavedList != null && reportSavedList.size() > 0) {
            setUpListSTP();
            contentEmpty.setVisibility(View.GONE);
        } else {
            contentEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void setUpListSTP() {
        reportList = STPReport.getFilteredReportList(getContext(), reportSavedList, true);
        stpAdapter = new STPListAdapter(reportList);

        listStp.setAdapter(stpAdapter);
        stpAdapter.notifyDataSetChanged();

        stpAdapter.setOnItemClick((report) -> {
            // Reports still to be lodged go to the payroll summary; any other report reacts only
            // when its ATO error list is non-empty, so a tap on one without errors does nothing.
            if (report.isToBeLodgedStatus()) {
                Application.instance.analytics.track(Analytics.Event.InitiateSTPAction);
                PayrollSummaryActivity.startThisActivity(getContext(), report);
            } else {
                if (report.ato.errorList != null && report.ato.errorList.size() > 0) {
                    showDialogConfirm(report);
                }
            }
        });
    }

    private void showDialogConfirm(STPReport report) {
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_stp_detail, false)
                .build();

        // Kept in a field so the button listeners below can dismiss it.
        confirmDialog = dialog;

        // A transparent window background lets only the custom layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        getAnalytics().track(Analytics.Event.STPRelodgeScreen);

        View dialogView = dialog.getCustomView();
        TextView titleDate = dialogView.findViewById(R.id.titleDate);

        View buttonClose = dialogView.findViewById(R.id.buttonClose);
        View buttonStpRelodge = dialogView.findViewById(R.id.buttonStpRelodge);

        RecyclerView listValidations = dialogView.findViewById(R.id.listValidations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listValidations.setLayoutManager(layoutManager);
        listValidations.setHasFixedSize(true);

        STPErrorListAdapter listAdapter = new STPErrorListAdapter(report.ato.errorList);
        listValidations.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // The dialog title is the report's payment range, and the list above holds its ATO errors.
        titleDate.setText(report.getPaymentRange());

        buttonClose.setOnClickListener((v) -> {
            confirmDialog.dismiss();
        });

        // The update runs asynchronously, so the dialog closes without waiting for it.
        buttonStpRelodge.setOnClickListener((v) -> {
            updateSTP(report);
            confirmDialog.dismiss();
            getAnalytics().track(Analytics.Event.STPRelodgeAction);
        });
    }

    private void updateSTP(STPReport report) {
        // The authorized name is written onto the same report object the adapter holds, before it
        // is sent.
        report.authorizedName = employer.company.authorizedPerson.fullName;

        // Only success is handled here; it calls getSTPInfo, which opens a fresh loading dialog
        // and reloads the list.
        STPApi2 stpApi2 = new STPApi2(getBaseActivity());
        stpApi2.update(report, new OnResponseListener<STPReport>() {
            @Override
            public void onResult(STPReport data) {
                getSTPInfo();
            }
        });
    }

    private void showStpLoadingDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();

        loadingDialog = dialog;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled by the user; it closes only in the reply callbacks or in onPause.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
