package com.fentelio.easypayslip.payroll;

import android.view.View;
import android.widget.CheckBox;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.fragment.CompleteBusinessInfoMainFragment;
import com.fentelio.easypayslip.fragment.EmployerPayslipPdfFragment;
import com.fentelio.easypayslip.fragment.PayrollDetailAddFragment;
import com.fentelio.easypayslip.fragment.PayrollDummyPayslipPdfFragment;
import com.fentelio.easypayslip.fragment.PayrollReviewMainFragment;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19 to J23: each employee's payslip reviewed, edited, processed, shown, sent or discarded. */
public class PayslipTest extends PayrollTestBase {

    @Test
    public void eachPayslipIsProcessedWithTheTotalsTheServerWorkedOut() throws Exception {
        employer(true, true);
        employee("Ann");
        employee("Bob");
        DashboardActivity activity = review(2);
        type(page(activity), R.id.textPaymentTypeHours, "40");
        assertEquals("$ 1,200.00", text(page(activity), R.id.textPaymentTypeTotal));
        process(activity);
        JsonObject ann = payslip(0);
        assertEquals(1200.0, ann.get("grossPay").getAsDouble(), 0);
        File pdf = new File(activity.getExternalFilesDir(null), ann.get("id").getAsString() + ".pdf");
        try (PDDocument document = PDDocument.load(pdf)) {
            String shown = new PDFTextStripper().getText(document);
            assertTrue(shown, shown.contains("Ann Lee") && shown.contains("Gross pay 1200.00")
                    && shown.contains("Net pay " + String.format("%.2f", ann.get("netPay").getAsDouble())));
        }

        activity.findViewById(R.id.pdf_saveAndSendPayslip).performClick();
        TestSupport.waitFor(() -> top(activity) instanceof PayrollReviewMainFragment && page(activity) != null
                && text(page(activity), R.id.textName).equals("Bob Lee"));
        process(activity);
        assertEquals(DashboardActivity.Screen.STP, sendLast(activity).getCurrentScreen());
        assertTrue(payslip(0).get("generated").getAsBoolean() && payslip(1).get("generated").getAsBoolean());
    }

    @Test
    public void payItemsAddedOnTheirScreenFollowIntoTheTotals() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        page(activity).findViewById(R.id.textTotalOvertime).findViewById(R.id.z_input_iconEnd).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.add_content).findViewById(R.id.buttonAdd) != null);
        activity.findViewById(R.id.add_content).findViewById(R.id.buttonAdd).performClick();
        ((SpinnerTextView) dialog().findViewById(R.id.spinnerOvertimeRate)).setSelection(0);
        type(dialog(), R.id.textTotalOvertime, "2");
        dialog().findViewById(R.id.buttonAddOvertime).performClick();
        activity.findViewById(R.id.add_content).findViewById(R.id.buttonBack).performClick();
        TestSupport.idle(100);
        assertEquals("$ 90.00", text(page(activity), R.id.textTotalOvertime));

        process(activity);
        assertEquals(90.0, payslip(0).get("totalOvertime").getAsDouble(), 0);
        assertEquals(1230.0, payslip(0).get("grossPay").getAsDouble(), 0);
    }

    @Test
    public void manualOverwriteSetsPaygAndSuper() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        ((SwitchButton) page(activity).findViewById(R.id.switchManualOverwrite)).setChecked(true);
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.contentOverwrite).getVisibility());
        type(page(activity), R.id.textPayG, "100");
        type(page(activity), R.id.textSuperannuation, "50");
        process(activity);
        assertEquals(100.0, payslip(0).get("paygWithholding").getAsDouble(), 0);
        assertEquals(50.0, payslip(0).get("superannuation").getAsDouble(), 0);
    }

    @Test
    public void payslipIsSentOrDiscarded() throws Exception {
        employer(true, true);
        employee("Ann");
        employee("Bob");
        DashboardActivity activity = review(2);
        process(activity);
        activity.onBackPressed();
        TestSupport.waitFor(() -> top(activity) instanceof PayrollReviewMainFragment && page(activity) != null);
        assertEquals(0, get("payroll/getall").getAsJsonArray("list").size());
        assertTrue(page(activity).findViewById(R.id.buttonReview).isEnabled());
        assertTrue(TestSupport.texts(activity).contains("Bob"));

        process(activity);
        activity.findViewById(R.id.pdf_saveAndSendPayslip).performClick();
        TestSupport.waitFor(() -> top(activity) instanceof PayrollReviewMainFragment);
        assertTrue(payslip(0).get("sent").getAsBoolean());
    }

    @Test
    public void sampleLeadsThroughTheBusinessDetailsToThePayslip() throws Exception {
        employer(false, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        page(activity).findViewById(R.id.buttonReview).performClick();
        TestSupport.waitFor(() -> top(activity) instanceof PayrollDummyPayslipPdfFragment && shown(top(activity).getView()));
        activity.findViewById(R.id.pdf_completeInfoButton).performClick();
        TestSupport.waitFor(() -> top(activity) instanceof CompleteBusinessInfoMainFragment);
        View details = top(activity).getView();

        details.findViewById(R.id.employer_rb_abn).performClick();
        type(details, R.id.employer_abnEditText, "51824753556");
        TestSupport.waitFor(() -> details.findViewById(R.id.employer_confirmCheckBox).isShown());
        ((CheckBox) details.findViewById(R.id.employer_confirmCheckBox)).setChecked(true);
        details.findViewById(R.id.employer_okButton).performClick();
        TestSupport.waitFor(() -> details.findViewById(R.id.employer_okButton2) != null && details.findViewById(R.id.employer_okButton2).isShown());
        assertEquals("51824753556", company().getAsJsonObject("abn").get("number").getAsString());

        type(details, R.id.employer_textAddress1, "1 Quay St");
        ((SpinnerTextView) details.findViewById(R.id.employer_spinnerState)).setSelection(0);
        type(details, R.id.employer_textPostcode, "2000");
        details.findViewById(R.id.employer_okButton2).performClick();
        TestSupport.idle(300);
        assertFalse(details.findViewById(R.id.employer_letsGoButton) != null && details.findViewById(R.id.employer_letsGoButton).isShown());
        assertEquals("", company().getAsJsonObject("address").get("addressLine1").getAsString());
        type(details, R.id.employer_textTown, "Sydney");
        details.findViewById(R.id.employer_okButton2).performClick();
        TestSupport.waitFor(() -> details.findViewById(R.id.employer_letsGoButton) != null && details.findViewById(R.id.employer_letsGoButton).isShown());
        assertEquals("Sydney", company().getAsJsonObject("address").get("townCity").getAsString());

        type(details, R.id.employer_textFirstName, "Jane");
        type(details, R.id.employer_textLastName, "Citizen");
        details.findViewById(R.id.employer_letsGoButton).performClick();
        TestSupport.waitFor(() -> top(activity) instanceof EmployerPayslipPdfFragment && shown(top(activity).getView()));
        assertEquals("Jane Citizen", company().get("nameAuthorizedPerson").getAsString());
        assertEquals(1, get("employer").getAsJsonObject("item").get("status").getAsInt());
    }

    JsonObject company() throws Exception {
        return get("employer").getAsJsonObject("item").getAsJsonObject("company");
    }
}
