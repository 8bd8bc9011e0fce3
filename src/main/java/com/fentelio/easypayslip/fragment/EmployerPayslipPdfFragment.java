/*
 * Shows the processed payslip PDF from payroll.urlResume with the employee's name, and turns the
 * two ways out into server calls: the save button sends the payslip by mail, the back key deletes
 * the payroll. Both calls show the loading dialog until a reply arrives. They leave the screen
 * only when messageCode is "2000"; otherwise the user stays here with the server's message, or
 * showError handles the failure. Leaving goes through backToReview, except after a successful send
 * of the run's last payslip, which opens the dashboard instead. The three fields must be set
 * through newInstance before the view is created.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.PayrollApi;
import com.fentelio.easypayslip.databinding.FragmentEmployerPayslipPdfBinding;
import com.fentelio.easypayslip.model.Payroll;

/**
 * The processed payslip as PDF. Save and send emails it; back discards it (the payroll is deleted
 * and flagged isDiscardPayslip for PayrollReviewMainFragment). Either way the user returns to the
 * pay-run review, or after the last payslip of the run goes to the STP tab.
 */
public class EmployerPayslipPdfFragment extends BaseFragment {

    /**
     * Only its type is read: a CompleteBusinessInfoMainFragment caller makes backToReview pop two
     * more entries.
     */
    private BaseFragment caller;
    /**
     * The same object the caller passed in; discard changes its flags in place, so the caller sees
     * them without any reply.
     */
    private Payroll payroll;
    /**
     * Read only after a successful send; a discard returns to the review whatever its value.
     */
    private boolean isLastProcessPayroll;
    private FragmentEmployerPayslipPdfBinding binding;

    public static EmployerPayslipPdfFragment newInstance(BaseFragment caller, Payroll payroll, boolean isLastProcessPayroll) {
        EmployerPayslipPdfFragment fragment = new EmployerPayslipPdfFragment();
        fragment.caller = caller;
        fragment.payroll = payroll;
        fragment.isLastProcessPayroll = isLastProcessPayroll;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEmployerPayslipPdfBinding.inflate(inflater, container, false);
        isAllowCheckBackKey = true;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAnalytics().track(Analytics.Event.EmployerPayslipScreen);

        binding.pdfEmployeeName.setText(payroll.employeeName);
        binding.pdfSaveAndSendPayslip.setOnClickListener(v -> saveAndSend());

        showPdf(binding.pdfPdfView, payroll.urlResume);
    }

    @Override
    public boolean onBackPressed() {
        // The delete runs in the background; this screen is popped later, in its callback, and
        // stays shown if the delete fails.
        discard();
        return false;
    }

    private void saveAndSend() {
        getAnalytics().track(Analytics.Event.EmployerPayslipAction);
        showLoadingDialog();
        new PayrollApi().sendMail(payroll, new OnResponseListener<ResponseService<Payroll>>() {
            @Override
            public void onResult(ResponseService<Payroll> response) {
                hideLoadingDialog();
                // Any code but "2000" counts as a failure and keeps the user here to try again.
                if (!"2000".equals(response.messageCode)) {
                    showToast(response.message);
                } else if (isLastProcessPayroll) {
                    // No backToReview here: the run is over, so the STP tab is shown with the
                    // afterProcessPayroll status.
                    DashboardActivity.startThisActivity(getActivity(), DashboardActivity.Screen.STP, STPFragment.Status.afterProcessPayroll);
                } else {
                    backToReview();
                }
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                showError(isUnauthorized, message);
            }
        });
    }

    private void discard() {
        getAnalytics().track(Analytics.Event.EmployerPayslipDiscardAction);
        showLoadingDialog();
        new PayrollApi().delete(payroll.id, new OnResponseListener<ResponseService<Payroll>>() {
            @Override
            public void onResult(ResponseService<Payroll> response) {
                hideLoadingDialog();
                if ("2000".equals(response.messageCode)) {
                    // The review page can process this payslip again
                    payroll.generated = false;
                    payroll.isDiscardPayslip = true;
                    backToReview();
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                showError(isUnauthorized, message);
            }
        });
    }

    /**
     * Pops this screen; when it follows the business details (opened from the sample payslip),
     * those two screens are popped as well.
     */
    private void backToReview() {
        FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
        // popBackStack is queued, not immediate, and each call removes the top entry in turn. With
        // a stack of review, sample payslip, business details and this screen, the three pops
        // leave the review.
        fragmentManager.popBackStack();
        if (caller instanceof CompleteBusinessInfoMainFragment) {
            fragmentManager.popBackStack();
            fragmentManager.popBackStack();
        }
    }
}
