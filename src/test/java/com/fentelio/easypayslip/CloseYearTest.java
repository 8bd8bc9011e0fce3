/*
 * Runs the financial-year close flow end to end against the stub server, plus one plain check of
 * net pay. Each UI test first seeds the server through call with an employer and pay runs. It then
 * launches the dashboard and drives the fragments that top finds in dashboard_content, where top
 * polls until the wanted fragment has a view. Report checks read the PDF that the review's
 * ZPdfView downloaded and pull its text out with PDFBox. Delayed UI steps run only when advance
 * moves the main looper's clock, and dialogs are reached as ShadowDialog's latest one, so each
 * wait or advance has to come before the click that depends on it.
 */
package com.fentelio.easypayslip;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.LauncherActivity;
import com.fentelio.easypayslip.fragment.PayrollFragment;
import com.fentelio.easypayslip.fragment.PayrollReviewMainFragment;
import com.fentelio.easypayslip.fragment.PayrollSTPDeclarationFragment;
import com.fentelio.easypayslip.fragment.closeFY.CFYReviewFragment;
import com.fentelio.easypayslip.fragment.closeFY.CFYSelectEmployeesFragment;
import com.fentelio.easypayslip.fragment.closeFY.CFYUpdateEmployeesMainFragment;
import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.ZPdfView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;

import static com.fentelio.easypayslip.TestSupport.call;
import static com.fentelio.easypayslip.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Closing a financial year: from the settings tab through review, selection, edits and lodging,
 * and from the payroll review when the server answers "402".
 */
public class CloseYearTest extends ServerTestBase {

    /** The financial year before the one open now, named by the year it ends in. */
    static final int YEAR = LocalDate.now().getMonthValue() >= 7 ? LocalDate.now().getYear() : LocalDate.now().getYear() - 1;
    /**
     * YEAR is the current calendar year from July on, and the year before otherwise: in March of
     * year N it is N-1, so FY reads FY followed by N-1. The same string is matched against the
     * settings row text and sent as the year's name to the fy and fy/close endpoints.
     */
    static final String FY = "FY" + YEAR;

    /**
     * A signed-up employer that can lodge (ABN, address, authorised person, 2FA on) with two
     * employees, each paid once a quarter through the year FY. Returns the session.
     */
    static String employerWithAYearOfPayRuns(String email) throws Exception {
        // signUp also leaves the app signed in as this employer, which is why the launcher later
        // goes straight to the dashboard; the returned token authorises every call below.
        String token = TestSupport.signUp(email, "secret123").login.device.sessionToken;
        // Fills in the company details that lodging needs; the authorised person's names here must
        // match what the declaration screen has typed into it later.
        call("PUT", "employer", "{\"company\":{\"abn\":{\"number\":\"51824753556\"},"
                + "\"address\":{\"addressLine1\":\"1 Quay St\",\"postCode\":\"2000\",\"townCity\":\"Sydney\",\"state\":\"NSW\"},"
                + "\"authorizedPerson\":{\"firstName\":\"Jane\",\"lastName\":\"Citizen\"}}}", token);
        // Generate must come first, because lastCode reads back the code the stub server recorded
        // for it, and validate then turns 2FA on without any inbox.
        call("POST", "2fa/email/generate", "", token);
        call("POST", "2fa/validate", "{\"code\":\"" + server.lastCode() + "\"}", token);
        for (String name : new String[]{"Sam Lee", "Ana Ruiz"}) {
            String id = employee(name, token);
            // Months 9 and 12 of the year before YEAR, and months 3 and 6 of YEAR, all fall
            // between July and June, so they lie inside FY; with two employees this makes eight
            // pay runs.
            for (String month : new String[]{(YEAR - 1) + "-09", (YEAR - 1) + "-12", YEAR + "-03", YEAR + "-06"}) {
                // Each run covers days 1 to 7 of its month and is paid on day 8.
                call("POST", "payroll/create", "{\"employeeId\":\"" + id + "\",\"payPeriodStart\":\"" + month + "-01T00:00:00\","
                        + "\"payPeriodEnd\":\"" + month + "-07T00:00:00\",\"paymentDate\":\"" + month + "-08T00:00:00\"}", token);
            }
        }
        return token;
    }

    /**
     * The name is split on a single space, so it needs at least two words: one word throws an
     * index error, and any third word is dropped. The method returns the new employee's id, read
     * from item.id in the reply.
     */
    static String employee(String name, String token) throws Exception {
        return call("POST", "employee", "{\"active\":true,\"temporal\":false,\"detail\":{\"firstName\":\"" + name.split(" ")[0]
                + "\",\"lastName\":\"" + name.split(" ")[1] + "\",\"dob\":\"1990-01-01T00:00:00Z\"},\"taxe\":{\"tfn\":\"123456782\"},"
                + "\"payroll\":{\"payType\":\"Hourly\",\"hourlyRate\":30,\"payFrequency\":\"Weekly\",\"payPeriod\":38,\"jobTitle\":\"Barista\"}}",
                token).getAsJsonObject("item").get("id").getAsString();
    }

    /** The dashboard that the launcher opens for the signed-in employer, on the given tab. */
    static DashboardActivity dashboard(int tab) throws Exception {
        TestSupport.launch(LauncherActivity.class, null);
        // The cast assumes the launcher's next activity is the dashboard, which holds only when
        // the app is already signed in.
        DashboardActivity dashboard = (DashboardActivity) TestSupport.launchNext();
        // The tab button must exist and have its listener before it is clicked; a click before
        // that point would do nothing.
        waitFor(() -> dashboard.findViewById(tab) != null && dashboard.findViewById(tab).hasOnClickListeners());
        dashboard.findViewById(tab).performClick();
        return dashboard;
    }

    static void advance(long millis) {
        // Runs every main-looper task that falls due within the given virtual time, such as
        // delayed fragment work, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the year in the settings list, which shows its info popup. */
    static void tapYear(DashboardActivity dashboard) throws Exception {
        // Waits until the settings list has loaded a row for the year before looking for its
        // button.
        waitFor(() -> TestSupport.texts(dashboard).contains(FY + " Final STP File"));
        RecyclerView list = dashboard.findViewById(R.id.setting_fyRecyclerView);
        // Only rows attached to the RecyclerView are visited, and every row whose button text
        // starts with FY is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.item_fy_button);
            if (button.getText().toString().startsWith(FY)) button.performClick();
        }
    }

    /** Taps the year in the settings list and proceeds past the info popup; the review screen. */
    static CFYReviewFragment openYear(DashboardActivity dashboard) throws Exception {
        tapYear(dashboard);
        // The latest dialog is the year's info popup that tapYear opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.di_fy_close_info_proceedButton).performClick();
        CFYReviewFragment review = top(dashboard, CFYReviewFragment.class);
        // The review is ready only once its PDF view holds a downloaded file.
        waitFor(() -> pdf(review) != null);
        return review;
    }

    /**
     * Waits until dashboard_content holds a fragment of the given type with a created view, so
     * callers can call getView right away. The unchecked cast follows the isInstance check.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) throws InterruptedException {
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_content))
                && activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_content).getView() != null);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_content);
    }

    static File pdf(Fragment review) {
        // Returns null until the PDF view has finished downloading, which is why callers poll it.
        return ((ZPdfView) review.getView().findViewById(R.id.fragment_cfy_review_pdfView)).getDownloadedFile();
    }

    static String text(File pdf) throws Exception {
        // Try-with-resources closes the loaded document even if text extraction throws.
        try (PDDocument document = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(document);
        }
    }

    static View row(Fragment fragment, int list, int position) throws InterruptedException {
        RecyclerView recycler = fragment.getView().findViewById(list);
        // A row exists only once more children than position are attached, so position 0 needs at
        // least one row.
        waitFor(() -> recycler.getChildCount() > position);
        return recycler.getChildAt(position);
    }

    @Test
    public void closeAYearFromSettings() throws Exception {
        String token = employerWithAYearOfPayRuns("close@example.com");
        DashboardActivity dashboard = dashboard(R.id.buttonSettings);
        CFYReviewFragment review = openYear(dashboard);
        // The first report lists both seeded employees, so the second one's absence later shows
        // that the selection took effect.
        assertTrue(text(pdf(review)).contains("Ana Ruiz"));
        review.getView().findViewById(R.id.fragment_cfy_review_editButton).performClick();

        CFYSelectEmployeesFragment select = top(dashboard, CFYSelectEmployeesFragment.class);
        // Checks only the first employee, which leaves a single page to update.
        row(select, R.id.fragment_cfy_employees_recyclerView, 0).findViewById(R.id.check).performClick();
        select.getView().findViewById(R.id.fragment_cfy_employees_continueButton).performClick();

        CFYUpdateEmployeesMainFragment update = top(dashboard, CFYUpdateEmployeesMainFragment.class);
        // Lets the update screen's delayed setup run so that its pages and fields get created.
        advance(300);
        waitFor(() -> update.getView().findViewById(R.id.fragment_cfy_update_emp_grossWagesCalculationLayout) != null);
        ((TextView) update.getView().findViewById(R.id.fragment_cfy_update_emp_grossWagesCalculationLayout)
                .findViewById(R.id.z_cal_valueEditText)).setText("5000");
        // With one employee selected this is the last page, so continue regenerates the report.
        update.getView().findViewById(R.id.fragment_cfy_update_continueButton).performClick();

        // A regenerated report appears as a new review fragment, distinct from the one opened at
        // first.
        waitFor(() -> top0(dashboard) instanceof CFYReviewFragment && top0(dashboard) != review);
        advance(320);
        // One back-stack entry and a downloaded PDF mean the new review has settled.
        waitFor(() -> dashboard.getSupportFragmentManager().getBackStackEntryCount() == 1 && pdf(top0(dashboard)) != null);
        String report = text(pdf(top0(dashboard)));
        // The new report must show the selected employee with the edited 5000 gross wages, and
        // must leave out the employee that was not selected.
        assertTrue(report, report.contains("Sam Lee") && report.contains("5000.00") && !report.contains("Ana Ruiz"));

        top0(dashboard).getView().findViewById(R.id.fragment_cfy_review_lodgeButton).performClick();
        PayrollSTPDeclarationFragment declaration = top(dashboard, PayrollSTPDeclarationFragment.class);
        ((CustomLabelEditText) declaration.getView().findViewById(R.id.textConfirm)).setText("Jane Citizen");
        declaration.getView().findViewById(R.id.buttonSend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textSent) != null);
        // Moves the clock past the sent dialog's delay so that the app starts the dashboard.
        advance(2200);
        assertEquals(DashboardActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        // Asking the server to close the year directly afterwards shows that the lodgement reached
        // it.
        assertTrue(call("POST", "fy/close", "{\"name\":\"" + FY + "\"}", token).get("hasLodged").getAsBoolean());

        DashboardActivity again = dashboard(R.id.buttonSettings);
        CFYReviewFragment closed = openYear(again);
        // Reopened once lodged, the year offers its update-amounts button and hides the
        // edit-and-lodge controls.
        assertEquals(View.VISIBLE, closed.getView().findViewById(R.id.fragment_cfy_review_updateAmountsButton).getVisibility());
        assertFalse(closed.getView().findViewById(R.id.fragment_cfy_review_editAndLodgeLayout).isShown());
    }

    static Fragment top0(FragmentActivity activity) {
        // Unlike top, this does not wait, so it may return null or a fragment of any type.
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_content);
    }

    /** The review, left before the server has started the year, drops the late answer. */
    @Test
    public void reviewLeftBeforeTheYearStartsDropsTheAnswer() throws Exception {
        // Only the seeding matters here; the session token is not needed.
        employerWithAYearOfPayRuns("left@example.com");
        DashboardActivity dashboard = dashboard(R.id.buttonSettings);
        tapYear(dashboard);
        // The review is opened, left with back and the main looper drained, all while this thread
        // holds the server object's monitor.
        synchronized (server) {
            ShadowDialog.getLatestDialog().findViewById(R.id.di_fy_close_info_proceedButton).performClick();
            top(dashboard, CFYReviewFragment.class);
            dashboard.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the monitor is released, the answer gets time to arrive and be handled; the review
        // must not return to the front.
        TestSupport.idle(500);
        assertFalse(top0(dashboard) instanceof CFYReviewFragment);
    }

    @Test
    public void continueNeedsASelectionAndOnlyTheLastPageRegenerates() throws Exception {
        employerWithAYearOfPayRuns("select@example.com");
        DashboardActivity dashboard = dashboard(R.id.buttonSettings);
        openYear(dashboard).getView().findViewById(R.id.fragment_cfy_review_editButton).performClick();
        CFYSelectEmployeesFragment select = top(dashboard, CFYSelectEmployeesFragment.class);
        // Waits for the second row so that both employees are listed before select all is used.
        row(select, R.id.fragment_cfy_employees_recyclerView, 1);
        Button all = select.getView().findViewById(R.id.fragment_cfy_employees_selectAllButton);
        View next = select.getView().findViewById(R.id.fragment_cfy_employees_continueButton);
        // Continue stays disabled while no employee is selected.
        assertFalse(next.isEnabled());
        all.performClick();
        assertTrue(next.isEnabled());
        // After selecting all, the same button offers to deselect, and a second press clears the
        // selection and disables continue again.
        assertEquals(dashboard.getString(R.string.deselect2), all.getText().toString());
        all.performClick();
        assertFalse(next.isEnabled());
        all.performClick();
        next.performClick();

        CFYUpdateEmployeesMainFragment update = top(dashboard, CFYUpdateEmployeesMainFragment.class);
        advance(300);
        ViewPager pager = update.getView().findViewById(R.id.fragment_cfy_update_viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The update pager has one page for each selected employee, so two here.
        assertEquals(2, pager.getAdapter().getCount());
        update.getView().findViewById(R.id.fragment_cfy_update_continueButton).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        // The first continue only turns the page; the message marks the showing dialog a
        // regenerate would bring.
        assertFalse("no regenerate before the last page", ShadowDialog.getLatestDialog().isShowing());
        update.getView().findViewById(R.id.fragment_cfy_update_continueButton).performClick();
        waitFor(() -> top0(dashboard) instanceof CFYReviewFragment && pdf(top0(dashboard)) != null);
        String report = text(pdf(top0(dashboard)));
        // With both employees kept, the regenerated report lists both.
        assertTrue(report, report.contains("Sam Lee") && report.contains("Ana Ruiz"));
    }

    @Test
    public void netPayAddsAllowancesAndTakesOffTaxesDeductionsAndSacrifice() {
        CloseFYEmployee employee = new CloseFYEmployee();
        employee.grossWages = 1000;
        employee.taxes = 200;
        employee.salarySacrifice = 100;
        employee.superGuarantee = 115;
        employee.allowances = new HashMap<>();
        employee.allowances.put("Tools", 50f);
        employee.allowances.put("Meals", 25f);
        employee.deductions = new HashMap<>();
        employee.deductions.put("Union", 30f);
        // Net pay is gross plus allowances, less taxes, deductions and salary sacrifice: 1000 + 50
        // + 25 - 200 - 30 - 100 = 745. The 115 super guarantee is not taken off.
        assertEquals(745f, employee.computeNetPay(), 0.001f);
    }

    /** The server's open year ended before this pay run's date; the year is closed from the review. */
    @Test
    public void aPayRunPastTheOpenYearClosesItWithTheAuthorisedPerson() throws Exception {
        // This employer gets no company details or 2FA, because the close here goes through the
        // authorised person's dialog.
        String token = TestSupport.signUp("late@example.com", "secret123").login.device.sessionToken;
        employee("Sam Lee", token);
        // Because of how YEAR is chosen, FY has always ended before today, so a pay run dated
        // today falls past the open year.
        call("PUT", "fy", "{\"name\":\"" + FY + "\"}", token);
        DashboardActivity dashboard = dashboard(R.id.buttonPayroll);
        PayrollFragment payroll = top(dashboard, PayrollFragment.class);
        // The employee row must be listed before select all can pick it up.
        row(payroll, R.id.listEmployees, 0);
        ((DatePickerView) payroll.getView().findViewById(R.id.textStartDate)).setDate(new Date());
        ((DatePickerView) payroll.getView().findViewById(R.id.textEndDate)).setDate(new Date());
        payroll.getView().findViewById(R.id.buttonSelectAll).performClick();
        payroll.getView().findViewById(R.id.buttonProcessPayroll).performClick();
        PayrollReviewMainFragment review = top(dashboard, PayrollReviewMainFragment.class);
        advance(100);
        waitFor(() -> review.getView().findViewById(R.id.buttonReview) != null);
        review.getView().findViewById(R.id.buttonReview).performClick();

        // The dialog holding textCloseFY asks whether to close the year; yes leads on to the
        // authorised person's dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textCloseFY) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        Dialog who = ShadowDialog.getLatestDialog();
        CustomLabelEditText first = who.findViewById(R.id.textFirstName), last = who.findViewById(R.id.textLastName);
        // With both names empty, the first field switches to the error background.
        who.findViewById(R.id.buttonYes).performClick();
        assertEquals(R.drawable.et_error_default, shadowOf(first.getBackground()).getCreatedFromResId());
        first.setText("Jane");
        who.findViewById(R.id.buttonYes).performClick();
        // Once the first name is filled in, its border goes back to gray, while the empty last
        // name keeps the error and the dialog stays open.
        assertEquals(R.drawable.et_with_with_gray_border, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.et_error_default, shadowOf(last.getBackground()).getCreatedFromResId());
        assertTrue(who.isShowing());
        last.setText("Citizen");
        who.findViewById(R.id.buttonYes).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.contentText) != null);
        // Closing moves the server's open year on by one, from FY to the year after it.
        assertEquals("FY" + (YEAR + 1), call("GET", "employer", "", token).getAsJsonObject("item")
                .getAsJsonObject("financialYear").get("name").getAsString());
    }
}
