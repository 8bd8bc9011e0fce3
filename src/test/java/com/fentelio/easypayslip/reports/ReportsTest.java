/*
 * Drives the dashboard's Reports tab and the PDF screen against the test server from
 * ServerTestBase, with employees and pay runs seeded through Fixture. Each test signs up its own
 * account and creates its data over the server API. It then opens a report tab with openReports,
 * sets dates, checks employees and presses process. Started activities are captured as intents and
 * launched by hand, and the PDFs they show are checked by extracting their text with PDFBox.
 * Refusals and errors are read from the app's custom toast.
 */
package com.fentelio.easypayslip.reports;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.ServerTestBase;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.PayrollPdfActivity;
import com.fentelio.easypayslip.fragment.ReportsFragment;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.Report;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.ZPdfView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends ServerTestBase {

    /** The Reports tab, on the given tab, with its employees loaded; the tab's page. */
    static View openReports(int tab, int employees) throws Exception {
        // The extra makes the dashboard open straight on the Reports screen.
        DashboardActivity dashboard = TestSupport.launch(DashboardActivity.class,
                new Intent().putExtra("KEY_GO_TO_SCREEN", DashboardActivity.Screen.REPORTS));
        // The reports container exists only once the Reports fragment has built its view, so the
        // tab click waits for it.
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.reports_content) != null);
        dashboard.findViewById(tab).performClick();
        // The tab's page is a fragment inside the Reports fragment's own child manager, two
        // fragment managers below the activity.
        View page = ((ReportsFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_content))
                .getChildFragmentManager().findFragmentById(R.id.reports_content).getView();
        RecyclerView list = page.findViewById(R.id.listEmployees);
        // Waiting for the exact employee count ensures the server's list has arrived before rows
        // are picked by position.
        TestSupport.waitFor(() -> list.getChildCount() == employees);
        return page;
    }

    /**
     * Rows are addressed by their index among laid-out children; clicking the same row again
     * clears its check, which reportsRefuseMissingEndDateAndEmployees relies on.
     */
    static void check(View page, int row) {
        ((RecyclerView) page.findViewById(R.id.listEmployees)).getChildAt(row).findViewById(R.id.check).performClick();
    }

    static String lastToast() {
        // Toasts use a custom layout, so the text is read from its z_toast_text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.z_toast_text)).getText().toString();
    }

    static boolean pdfShown(PDFView pdf) {
        try {
            // getPageSize throws NullPointerException until the viewer has loaded a document, so
            // the exception means the PDF is not shown yet.
            return pdf.getPageSize(0) != null;
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    static String pdfText(File file) throws Exception {
        // try-with-resources closes the PDFBox document after its text is extracted.
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        }
    }

    /** Dates and employees picked, the server makes the report and the PDF screen shows it. */
    @Test
    public void payrollActivityReportOpensAsPdf() throws Exception {
        // Both employees get a pay run three days ago, so both fall within the dates; only the
        // employee selection keeps Bob out of the report.
        String token = TestSupport.signUp("rep1@example.com", "secret1").login.device.sessionToken;
        String ann = Fixture.employee(token, "Ann");
        Fixture.payRun(token, ann, LocalDate.now().minusDays(3));
        Fixture.payRun(token, Fixture.employee(token, "Bob"), LocalDate.now().minusDays(3));
        View page = openReports(R.id.textTabPayroll, 2);

        ((DatePickerView) page.findViewById(R.id.textStartDate)).setDate(Fixture.date(LocalDate.now().minusDays(30)));
        // The end date goes through its picker dialog rather than setDate, so the done button path
        // is exercised; the dialog sits in the Reports fragment's child manager under the tag
        // DatePicker.
        page.findViewById(R.id.textEndDate).performClick();
        // Idling lets the dialog fragment be shown before it is looked up.
        TestSupport.idle(100);
        Fragment picker = ((DashboardActivity) page.getContext()).getSupportFragmentManager().findFragmentById(R.id.dashboard_content)
                .getChildFragmentManager().findFragmentByTag("DatePicker");
        ((DialogFragment) picker).getDialog().findViewById(R.id.done_button).performClick();
        check(page, 0);
        page.findViewById(R.id.buttonProcessReport).performClick();

        // The PDF screen is not started by Robolectric on its own; the captured intent, with its
        // title and Report extras, is launched by hand.
        Intent pdf = TestSupport.nextStartedActivity();
        assertEquals("Payroll summary", pdf.getStringExtra("title"));
        String url = ((Report) pdf.getSerializableExtra("report")).urlReport;
        PayrollPdfActivity shown = TestSupport.launch(PayrollPdfActivity.class, pdf);
        TestSupport.waitFor(() -> pdfShown(shown.findViewById(R.id.pdfView)));
        // The PDF screen saves the download in its external files directory under the part of the
        // report URL after its last slash; its text must name Ann and not Bob.
        String text = pdfText(new File(shown.getExternalFilesDir(null), url.substring(url.lastIndexOf('/') + 1)));
        assertTrue(text, text.contains("Ann Lee") && !text.contains("Bob Lee"));
    }

    /** The payroll reports need both dates and an employee, the payslip reports an employee. */
    @Test
    public void reportsRefuseMissingEndDateAndEmployees() throws Exception {
        // One employee and no pay runs: only refusals are checked, before any report is made.
        Fixture.employee(TestSupport.signUp("rep2@example.com", "secret2").login.device.sessionToken, "Ann");
        View page = openReports(R.id.textTabPayrollDetail, 1);
        DatePickerView end = page.findViewById(R.id.textEndDate);
        ((DatePickerView) page.findViewById(R.id.textStartDate)).setDate(Fixture.date(LocalDate.now().minusDays(30)));
        check(page, 0);
        page.findViewById(R.id.buttonProcessReport).performClick();
        // With the end date empty the report is refused and the end field gets the error
        // background.
        assertEquals("This field is required.", lastToast());
        assertEquals(R.drawable.et_error_default, shadowOf(end.getBackground()).getCreatedFromResId());

        end.setDate(Fixture.date(LocalDate.now()));
        // The end date is now set, but this second click on row 0 clears its check, so no employee
        // is selected.
        check(page, 0);
        page.findViewById(R.id.buttonProcessReport).performClick();
        assertEquals("Please select at least one employee.", lastToast());
        // After idling, no activity may have started, so the refused report did not go on to open
        // a PDF.
        TestSupport.idle(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        View payslips = openReports(R.id.textTabPayslips, 1);
        // With no employee checked on the payslips tab, the report is refused and the payslip list
        // is never added to the page.
        payslips.findViewById(R.id.buttonProcessReport).performClick();
        assertEquals("This field is required.", lastToast());
        assertNull(payslips.findViewById(R.id.listPayslips));
    }

    /** Payslips filtered by employee and dates are listed, and one opens in the PDF screen. */
    @Test
    public void payslipReportsListMatchingPayslips() throws Exception {
        String token = TestSupport.signUp("rep3@example.com", "secret3").login.device.sessionToken;
        String ann = Fixture.employee(token, "Ann");
        Fixture.payRun(token, ann, LocalDate.now().minusDays(60));
        String recent = Fixture.payRun(token, ann, LocalDate.now().minusDays(3));
        // Ann has runs 60 and 3 days ago, Bob one 3 days ago; a start date 30 days back with only
        // Ann checked leaves just Ann's recent run, and payslip reports need no end date.
        Fixture.payRun(token, Fixture.employee(token, "Bob"), LocalDate.now().minusDays(3));
        View page = openReports(R.id.textTabPayslips, 2);
        ((DatePickerView) page.findViewById(R.id.textStartDate)).setDate(Fixture.date(LocalDate.now().minusDays(30)));
        check(page, 0);
        page.findViewById(R.id.buttonProcessReport).performClick();

        RecyclerView payslips = page.findViewById(R.id.listPayslips);
        // Two adapter items: a title row and the one matching payslip.
        TestSupport.waitFor(() -> payslips.getAdapter() != null && payslips.getAdapter().getItemCount() == 2);
        // The title is FY plus the year six months after the pay date, e.g. a pay date in March
        // gives that year, one in August the next year.
        assertEquals("FY" + LocalDate.now().minusDays(3).plusMonths(6).getYear(), ((TextView) payslips.getChildAt(0).findViewById(R.id.textTitle)).getText());
        // The payslip row is fetched by adapter position, unlike check, which uses the child
        // index.
        View row = payslips.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.textName)).getText().toString());
        row.performClick();
        Intent pdf = TestSupport.nextStartedActivity();
        // The row opens the PDF screen with the whole Payroll and a flag marking it as coming from
        // the payslip reports.
        assertEquals(recent, ((Payroll) pdf.getSerializableExtra("payroll")).id);
        assertTrue(pdf.getBooleanExtra("from_report_payslip", false));
        assertEquals(PayrollPdfActivity.class.getName(), pdf.getComponent().getClassName());
    }

    /** A payslip from the payslip reports is shown, shared as its file, and sent again. */
    @Test
    public void payslipPdfIsShownSharedAndSent() throws Exception {
        String token = TestSupport.signUp("rep4@example.com", "secret4").login.device.sessionToken;
        Fixture.payRun(token, Fixture.employee(token, "Ann"), LocalDate.now());
        // The payslip is taken straight from the API with an empty filter, so the PDF screen gets
        // the same Payroll a payslip row would pass.
        Payroll payslip = new Gson().fromJson(TestSupport.call("POST", "reports/payslips", "{}", token).getAsJsonArray("list").get(0), Payroll.class);
        PayrollPdfActivity shown = TestSupport.launch(PayrollPdfActivity.class, new Intent().putExtra("payroll", payslip)
                .putExtra("from_report_payslip", true).putExtra("title", "Payslip").putExtra("position", 1));
        TestSupport.waitFor(() -> pdfShown(shown.findViewById(R.id.pdfView)));
        assertTrue(TestSupport.texts(shown).contains("Ann Lee"));

        shown.findViewById(R.id.buttonShare).performClick();
        // Share starts a chooser; the actual share intent sits inside it under EXTRA_INTENT.
        Intent share = TestSupport.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is offered as a content URI with a read grant, so the receiving app can open it
        // without direct file access.
        assertTrue("content".equals(uri.getScheme()) && (share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File file = new File(shown.getCacheDir(), "shared.pdf");
        // Reading through the content resolver copies the shared bytes to a cache file that PDFBox
        // can load.
        try (InputStream in = shown.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertTrue(pdfText(file).contains("Ann Lee"));

        shown.findViewById(R.id.buttonSend).performClick();
        // The toast names the employee's address, which Fixture builds from the lower-cased first
        // name.
        TestSupport.waitFor(() -> ShadowToast.showedCustomToast("The payslip was sent to ann@example.com.", R.id.z_toast_text));
    }

    /** A PDF that can't be downloaded: an error toast, in the PDF screen and in ZPdfView. */
    @Test
    public void pdfDownloadFailureShowsError() throws Exception {
        TestSupport.signUp("rep5@example.com", "secret5");
        Payroll missing = new Payroll();
        // A URL on the test server that points at no file, so the download fails.
        missing.urlResume = "http://localhost:" + TestSupport.port() + "/files/payslip/nobody/missing.pdf";
        PayrollPdfActivity shown = TestSupport.launch(PayrollPdfActivity.class, new Intent().putExtra("payroll", missing));
        // The PDF screen reports the failed download with the retry-later message.
        TestSupport.waitFor(() -> ShadowToast.showedCustomToast(shown.getString(R.string.error_server_retry_later), R.id.z_toast_text));

        new ZPdfView(shown, null).loadFromUrl(missing.urlResume);
        // ZPdfView on its own reports the same failure with the generic unknown-error message
        // instead.
        TestSupport.waitFor(() -> ShadowToast.showedCustomToast(shown.getString(R.string.unknown_error), R.id.z_toast_text));
    }
}
