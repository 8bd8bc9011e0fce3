/*
 * Either starts from a given STPReport or builds one from the intent's dates and payroll ids and
 * has STPApi create it on the server. Once a report is known, showReport downloads its urlResume
 * PDF into pdfView. Unless the report came in already pending or complete, it also shows the
 * button that opens the declaration. The report is saved across recreation, so a restarted
 * activity shows it instead of creating another.
 */
package com.fentelio.easypayslip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnFileDownloadListener;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.STPApi;
import com.fentelio.easypayslip.databinding.ActivityPayrollSummaryBinding;
import com.fentelio.easypayslip.fragment.PayrollSTPDeclarationFragment;
import com.fentelio.easypayslip.model.STPReport;
import com.fentelio.easypayslip.util.ZToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * STP summary of a pay run: creates the STP report (or reopens a given one), shows its PDF and
 * opens the declaration in contentFragment to sign and lodge it.
 */
public class PayrollSummaryActivity extends BaseActivity {
    /**
     * Extra and saved-state key of the report; its presence in the intent also marks a report
     * opened from elsewhere rather than created here.
     */
    private static final String KEY_REPORT = "report";
    private static final String KEY_START_DATE = "startDate";
    private static final String KEY_END_DATE = "endDate";
    private static final String KEY_PAYMENT_DATE = "paymentDate";
    private static final String KEY_PAYROLLS = "payrolls";

    private ActivityPayrollSummaryBinding binding;
    private STPReport stpReport;

    /**
     * Opens an existing report, which showReport may treat as already sent.
     */
    public static void startThisActivity(Context context, STPReport report) {
        context.startActivity(new Intent(context, PayrollSummaryActivity.class).putExtra(KEY_REPORT, report));
    }

    /**
     * Opens the summary for a new pay run; the report is created on the server in onCreate.
     */
    public static void startThisActivity(Activity activity, Date startDate, Date endDate, Date paymentDate, ArrayList<String> payrollIds) {
        activity.startActivity(new Intent(activity, PayrollSummaryActivity.class)
                .putExtra(KEY_START_DATE, startDate)
                .putExtra(KEY_END_DATE, endDate)
                .putExtra(KEY_PAYMENT_DATE, paymentDate)
                .putStringArrayListExtra(KEY_PAYROLLS, payrollIds));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayrollSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonClose.setOnClickListener(v -> finish());
        // Lodging is offered once the report is known
        binding.buttonSend.setVisibility(View.GONE);

        // The intent's report comes first; saved state is read only when the intent has none, that
        // is, for a report created here before recreation.
        stpReport = (STPReport) getIntent().getSerializableExtra(KEY_REPORT);
        if (stpReport == null && savedInstanceState != null) {
            stpReport = (STPReport) savedInstanceState.getSerializable(KEY_REPORT);
        }
        if (stpReport != null) {
            showReport();
        } else {
            createReport();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while creation is still pending, so a recreation before the reply starts
        // createReport again.
        if (stpReport != null) {
            outState.putSerializable(KEY_REPORT, stpReport);
        }
    }

    @Override
    protected FragmentTransactionConfig onGetFragmentTransactionConfig(FragmentTransactionConfig fragmentTransactionConfig) {
        // Gives BaseActivity the container for its pushed screens and for routing Back to the top
        // screen.
        fragmentTransactionConfig.setContainerViewResId(R.id.contentFragment);
        return super.onGetFragmentTransactionConfig(fragmentTransactionConfig);
    }

    private void createReport() {
        STPReport report = new STPReport();
        report.payPeriodStart = (Date) getIntent().getSerializableExtra(KEY_START_DATE);
        report.payPeriodEnd = (Date) getIntent().getSerializableExtra(KEY_END_DATE);
        report.paymentDate = (Date) getIntent().getSerializableExtra(KEY_PAYMENT_DATE);
        // All four values come straight from the extras; any missing one is left null in the
        // request.
        report.payrolls = getIntent().getStringArrayListExtra(KEY_PAYROLLS);

        showLoadingDialog();
        new STPApi().create(report, new OnResponseListener<ResponseService<STPReport>>() {
            @Override
            public void onResult(ResponseService<STPReport> response) {
                hideLoadingDialog();
                // Only a messageCode of "2000" counts as created: the returned item becomes
                // stpReport and is shown. Otherwise the server's message is toasted and nothing is
                // shown.
                if ("2000".equals(response.messageCode)) {
                    stpReport = response.item;
                    showReport();
                } else {
                    ZToast.error(PayrollSummaryActivity.this, response.message);
                }
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                showError(isUnauthorized, message);
            }
        });
    }

    private void showReport() {
        // A report already sent to the ATO (pending or complete) is only shown
        boolean isSent = getIntent().hasExtra(KEY_REPORT) && (stpReport.isPendingStatus() || stpReport.isCompleteStatus());
        binding.buttonSend.setVisibility(isSent ? View.GONE : View.VISIBLE);
        // The listener reads stpReport when clicked, so it uses whatever report is current at that
        // moment.
        binding.buttonSend.setOnClickListener(v -> {
            getAnalytics().track(Analytics.Event.ProcessSTPAction);
            PayrollSTPDeclarationFragment.startThis(this, stpReport);
        });

        // The file name is the URL's last path segment, e.g. a URL ending in /stp/summary.pdf is
        // saved as summary.pdf.
        String[] parts = stpReport.urlResume.split("/");
        showLoadingDialog();
        new STPApi().downloadFile(stpReport.urlResume, parts[parts.length - 1], getExternalFilesDir(null), new OnFileDownloadListener() {
            @Override
            public void onResult(File file) {
                hideLoadingDialog();
                binding.pdfView.fromFile(file)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .enableDoubletap(true)
                        .load();
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                // An unauthorized reply logs out; other failures toast and leave pdfView empty.
                showError(isUnauthorized, message);
            }
        });
    }
}
