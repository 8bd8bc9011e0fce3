/*
 * Picks a PDF URL from the intent: the payroll's urlResume when a payroll extra is present, and
 * the report's urlReport otherwise. It downloads that file into the app's external files dir with
 * the loading dialog up, then renders it in pdfView. The downloaded file is kept in pdfFile, which
 * share() needs. send() asks the server to email the payroll again and shows its reply as a toast.
 */
package com.fentelio.easypayslip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnFileDownloadListener;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.PayrollApi;
import com.fentelio.easypayslip.databinding.ActivityPayrollPdfBinding;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.Report;
import com.fentelio.easypayslip.util.ZToast;

import java.io.File;

/**
 * Shows a payslip ("payroll" extra) or a payroll report ("report" extra) as PDF, to share it or,
 * for a payslip from the payslip reports, to email it again.
 */
public class PayrollPdfActivity extends BaseActivity {

    private ActivityPayrollPdfBinding binding;
    /**
     * Set only from the payroll extra; whether it is null decides which name and URL are shown.
     */
    private Payroll payroll;
    /**
     * Stays null until the download succeeds, which share() checks before building its intent.
     */
    private File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayrollPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        payroll = (Payroll) getIntent().getSerializableExtra("payroll");
        String url;
        if (payroll != null) {
            binding.textUser.setText(payroll.employeeName);
            url = payroll.urlResume;
        } else {
            binding.textUser.setVisibility(View.GONE);
            url = ((Report) getIntent().getSerializableExtra("report")).urlReport;
        }

        // Resending is offered only when the caller sets from_report_payslip; without that extra
        // the button is hidden.
        binding.buttonSend.setVisibility(getIntent().getBooleanExtra("from_report_payslip", false) ? View.VISIBLE : View.GONE);
        binding.buttonSend.setOnClickListener(v -> send());
        binding.buttonShare.setOnClickListener(v -> share());
        binding.buttonOptions.setOnClickListener(v -> share());
        binding.buttonClose.setOnClickListener(v -> finish());

        // The last path segment becomes the local file name, e.g. a URL ending in /slips/june.pdf
        // is saved as june.pdf.
        String[] parts = url.split("/");
        showLoadingDialog();
        // Both callbacks hide the loading dialog first, so it comes down whether the download
        // succeeds or fails.
        new PayrollApi().downloadFile(url, parts[parts.length - 1], getExternalFilesDir(null), new OnFileDownloadListener() {
            @Override
            public void onResult(File file) {
                hideLoadingDialog();
                pdfFile = file;
                binding.pdfView.fromFile(file)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .enableDoubletap(true)
                        .load();
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                // An unauthorized reply logs out through BaseActivity with the session-expired
                // toast; other failures toast the message or a generic retry text.
                showError(isUnauthorized, message);
            }
        });
    }

    /**
     * Does nothing until the PDF is downloaded.
     */
    private void share() {
        if (pdfFile == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pdfFile));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getIntent().getStringExtra("title")));
    }

    private void send() {
        getAnalytics().track(Analytics.Event.ReSendPayrollAction);
        // The button animates while the request runs and reverts in both callbacks, so it is
        // usable again whatever the outcome.
        binding.buttonSend.startAnimation();
        new PayrollApi().sendMail(payroll, new OnResponseListener<ResponseService<Payroll>>() {
            @Override
            public void onResult(ResponseService<Payroll> response) {
                binding.buttonSend.revertAnimation();
                // Only a messageCode of "2000" is shown as info; any other code, including null,
                // shows the server's message as an error.
                if ("2000".equals(response.messageCode)) {
                    ZToast.info(PayrollPdfActivity.this, response.message);
                } else {
                    ZToast.error(PayrollPdfActivity.this, response.message);
                }
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                binding.buttonSend.revertAnimation();
                showError(isUnauthorized, message);
            }
        });
    }
}
