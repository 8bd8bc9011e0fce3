/*
 * Shows the sample payslip PDF from payroll.urlResume. When its button is pressed, it forwards the
 * payroll and the last-payslip flag unchanged to the business details screen. The screen event is
 * tracked in onCreateView, so it counts each creation of the view, while the action event counts
 * each press.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.databinding.FragmentPayrollDummyPayslipPdfBinding;
import com.fentelio.easypayslip.model.Payroll;

/**
 * The sample payslip shown while the employer's business details are incomplete. Its button opens
 * the business details, which lead on to the real payslip.
 */
public class PayrollDummyPayslipPdfFragment extends BaseFragment {

    /**
     * Kept only to hand on to CompleteBusinessInfoMainFragment, whose type
     * EmployerPayslipPdfFragment checks to pop the extra screens.
     */
    private Payroll payroll;
    private boolean isLastProcessPayroll;

    public static PayrollDummyPayslipPdfFragment newInstance(Payroll payroll, boolean isLastProcessPayroll) {
        PayrollDummyPayslipPdfFragment fragment = new PayrollDummyPayslipPdfFragment();
        fragment.payroll = payroll;
        fragment.isLastProcessPayroll = isLastProcessPayroll;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPayrollDummyPayslipPdfBinding binding = FragmentPayrollDummyPayslipPdfBinding.inflate(inflater, container, false);
        getAnalytics().track(Analytics.Event.PayrollWellDoneScreen);

        binding.pdfCompleteInfoButton.setOnClickListener(v -> {
            getAnalytics().track(Analytics.Event.PayrollWellDoneAction);
            getBaseActivity().pushFragment(CompleteBusinessInfoMainFragment.newInstance(payroll, isLastProcessPayroll));
        });

        showPdf(binding.pdfPdfView, payroll.urlResume);
        return binding.getRoot();
    }
}
