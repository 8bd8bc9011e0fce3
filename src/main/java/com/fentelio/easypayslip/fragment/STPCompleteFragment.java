/*
 * Lists the completed STP reports fetched from the server, showing either an empty view or the
 * completed content depending on whether any report came back. Each onStart, including the one
 * STPFragment calls when its Completed tab is selected, shows a blocking dialog and requests all
 * reports. When no adapter exists yet, a successful response builds one through checkSTP and
 * setUpListSTP; once one exists, it is refilled in place. Both paths run the raw list through
 * STPReport.getFilteredReportList with false before display, and tapping a row opens the payroll
 * summary for that report.
 */
package com.fentelio.easypayslip.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.PayrollSummaryActivity;
import com.fentelio.easypayslip.adapter.STPListAdapter;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.STPApi;
import com.fentelio.easypayslip.model.STPReport;
import com.fentelio.easypayslip.util.ZToast;

import java.util.ArrayList;

public class STPCompleteFragment extends BaseFragment {
    /**
     * Unfiltered list from the last successful response; the empty and completed views are chosen
     * from this list, not from the filtered one.
     */
    private ArrayList<STPReport> reportSavedList = new ArrayList<>();
    /**
     * What the adapter shows, derived from reportSavedList by getFilteredReportList.
     */
    private ArrayList<STPReport> reportList = new ArrayList<>();

    //views
    private RecyclerView listStp;
    private View contentEmpty, contentCompleted;

    private STPListAdapter stpAdapter;
    private STPApi stpApi;

    private MaterialDialog loadingDialog;

    public static STPCompleteFragment newInstance() {
        STPCompleteFragment fragment = new STPCompleteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public STPCompleteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stp_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listStp = view.findViewById(R.id.listReport);
        contentEmpty = view.findViewById(R.id.contentEmpty);
        contentCompleted = view.findViewById(R.id.contentComplete);
        // Hidden until checkSTP or a response decides which of the two views to show.
        contentEmpty.setVisibility(View.GONE);

        stpApi = new STPApi();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listStp.setLayoutManager(mLayoutManager);
        listStp.setHasFixedSize(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen always refetches.
        getSTPInfo();
    }

    private void getSTPInfo(){
        showLoadingDialog();
        stpApi.getAll(new OnResponseListener<ResponseService<STPReport>>() {
            @Override
            public void onResult(ResponseService<STPReport> responseService) {

                // Any response closes the dialog first; a code other than "2000" then leaves the
                // lists and views as they were.
                loadingDialog.dismiss();

                if(responseService.messageCode.equals("2000")){
                    reportSavedList = responseService.list;

                    // An existing adapter is refilled and notified; without one, checkSTP builds
                    // it from the new list.
                    if( stpAdapter != null ){
                        reportList = STPReport.getFilteredReportList( getContext(), reportSavedList, false);
                        stpAdapter.setItems(reportList);
                        stpAdapter.notifyDataSetChanged();
                        // A null or empty saved list counts as empty.
                        boolean isEmpty = reportSavedList == null || reportSavedList.size() <= 0;
                        contentEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        contentCompleted.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    }
                    else
                        checkSTP();
                }
            }

            @Override
            public void onFail(boolean isLogout, String warn) {
                loadingDialog.dismiss();

                if(isLogout)
                    logout(true);
                else if(warn != null)
                    ZToast.error(getContext(), warn);
                else
                    ZToast.error(getContext(), getString(R.string.error_server_retry_later));
            }
        });

        // Called right after the request is issued, using whatever reportSavedList holds when that
        // call returns; on a first start with no response yet, that is the empty initial list, so
        // the empty view shows.
        checkSTP();

    }

    private void checkSTP(){
        try {
            // Null and empty lists both show the empty view and skip building the adapter.
            if ( reportSavedList == null || reportSavedList.size() <= 0) {
                contentEmpty.setVisibility(View.VISIBLE);
                contentCompleted.setVisibility(View.GONE);
            } else {
                setUpListSTP();
                contentEmpty.setVisibility(View.GONE);
                contentCompleted.setVisibility(View.VISIBLE);
                setUpListSTP();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpListSTP() {
        // Replaces the adapter with a new one over the freshly filtered list and registers the
        // click handler again.
        reportList = STPReport.getFilteredReportList( getContext(), reportSavedList, false);
        stpAdapter = new STPListAdapter(reportList);
        listStp.setAdapter(stpAdapter);
        stpAdapter.notifyDataSetChanged();
        stpAdapter.setOnItemClick(new STPListAdapter.OnItemClick() {
            @Override
            public void OnItemClick(STPReport item) {
                // A tapped report opens PayrollSummaryActivity with that report.
                PayrollSummaryActivity.startThisActivity(getContext(), item);
            }
        });
    }

    private void showLoadingDialog(){
        // Dismissing an open dialog first keeps a repeated onStart from stacking dialogs.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();

        // Transparent background and non-cancelable, so the loading layout blocks input until a
        // callback dismisses it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
