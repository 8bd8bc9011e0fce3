/*
 * Robolectric tests of the payroll tab, run end to end against the test server. Each test calls
 * employer() to sign up an employer, optionally with business details and two-factor sign-in,
 * posts employees with employee(), and launches the dashboard. It then drives the pay run through
 * the employee list, the review pager, the pay item screens, the payslip PDFs, the STP tab and
 * PayrollSummaryActivity, and checks the server's payslips and reports. The session field is set
 * by employer() and used by get, payslip and employee, so employer() must run first in every test.
 * Static helpers click, type and read by view id, and they unwrap the app's custom input views.
 * They wait on fragment changes and on PDFs having loaded a page.
 */
package com.fentelio.easypayslip.payroll;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.ServerTestBase;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.PayrollSummaryActivity;
import com.fentelio.easypayslip.fragment.CompleteBusinessInfoMainFragment;
import com.fentelio.easypayslip.fragment.EmployerPayslipPdfFragment;
import com.fentelio.easypayslip.fragment.PayrollDummyPayslipPdfFragment;
import com.fentelio.easypayslip.fragment.PayrollFragment;
import com.fentelio.easypayslip.fragment.PayrollSTPDeclarationFragment;
import com.fentelio.easypayslip.fragment.TFASelectFragment;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the payroll tab, signed in on the server's replacement with employees there: the
 * pay run, its payslips, and its STP report lodged.
 */
public class PayrollJobsTest extends ServerTestBase {

    @Test
    public void pickedPayRunOpensOnItsReview() throws Exception {
        employer(true, true);
        employee("Ann");
        employee("Bob");
        // Two employees must be listed before the test goes on.
        DashboardActivity activity = payrollTab(2);
        // The period runs from six days ago to today, a one-week pay period.
        period(activity, 6, 0);
        // Ticks only the second row, so the review should hold a single page.
        click(((RecyclerView) activity.findViewById(R.id.listEmployees)).getChildAt(1), R.id.check);
        click(activity, R.id.buttonProcessPayroll);
        TestSupport.waitFor(() -> page(activity) != null);
        assertEquals("Bob Lee", text(page(activity), R.id.textName));
        // The pager has one page, only for the picked employee.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.payrollPager)).getAdapter().getCount());
    }

    @Test
    public void refusesEndBeforeStartAndNoEmployee() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = payrollTab(1);
        // The start is today and the end a day earlier, so the end date is refused with a toast
        // and cleared.
        period(activity, 0, 1);
        assertEquals("The end date must come after the start date.", toast());
        assertNull(((DatePickerView) activity.findViewById(R.id.textEndDate)).getDate());
        // Without an end date the run does not start, and the payroll screen stays on top.
        run(activity);
        TestSupport.idle(300);
        assertTrue(top(activity) instanceof PayrollFragment);

        period(activity, 0, 0);
        // With a valid period, this second run() still ends in the toast that no employee is
        // selected.
        run(activity);
        assertEquals("Please select at least one employee.", toast());
        assertTrue(top(activity) instanceof PayrollFragment);
    }

    @Test
    public void endedTrialAndTooManyEmployeesOpenTheirDialogs() throws Exception {
        employer(true, true);
        employee("Ann");
        // The employer as the server answers once the trial's days have run out
        JsonObject ended = get("employer").getAsJsonObject("item");
        ended.getAsJsonObject("subscription").addProperty("status", 3);
        Application.instance.preferences.setEmployerData(new Gson().fromJson(ended, Employer.class));
        DashboardActivity activity = payrollTab(1);
        period(activity, 6, 0);
        run(activity);
        // Running payroll with that status opens the subscribe dialog instead of the review.
        assertEquals("Subscribe to keep running payroll.", text(dialog(), R.id.textDetail));

        // Five more employees make six active, one more than the plan's 5.
        for (String name : new String[]{"Bob", "Cy", "Di", "Ed", "Flo"}) {
            employee(name);
        }
        // Leaving the tab and coming back reloads the list, and the wait below confirms all six
        // are listed.
        click(activity, R.id.buttonEmployees);
        click(activity, R.id.buttonPayroll);
        TestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.listEmployees)).getAdapter().getItemCount() == 6);
        period(activity, 6, 0);
        run(activity);
        // The dialog text compares the plan's 5 with the 6 active employees, and the run does not
        // start.
        assertEquals("Your plan covers 5 employees, but you have 6 active employees.", text(dialog(), R.id.textDetail));
        assertTrue(top(activity) instanceof PayrollFragment);
    }

    @Test
    public void eachPayslipIsProcessedWithTheTotalsTheServerWorkedOut() throws Exception {
        employer(true, true);
        employee("Ann");
        employee("Bob");
        DashboardActivity activity = review(2);
        // 40 hours at the employee's $30 an hour gives $1,200.00.
        type(page(activity), R.id.textPaymentTypeHours, "40");
        assertEquals("$ 1,200.00", text(page(activity), R.id.textPaymentTypeTotal));
        process(activity);
        JsonObject ann = payslip(0);
        assertEquals(1200.0, ann.get("grossPay").getAsDouble(), 0);
        // The payslip PDF is stored in the app's external files directory and named by the
        // payslip's server id.
        try (PDDocument pdf = PDDocument.load(new File(activity.getExternalFilesDir(null), ann.get("id").getAsString() + ".pdf"))) {
            String shown = new PDFTextStripper().getText(pdf);
            // The PDF must show the employee's name, the gross pay and the net pay that the server
            // computed, with two decimals.
            assertTrue(shown, shown.contains("Ann Lee") && shown.contains("Gross pay 1200.00")
                    && shown.contains(String.format("Net pay %.2f", ann.get("netPay").getAsDouble())));
        }

        // Saving and sending moves the review on to the second employee's page.
        click(activity, R.id.pdf_saveAndSendPayslip);
        TestSupport.waitFor(() -> page(activity) != null && text(page(activity), R.id.textName).equals("Bob Lee"));
        process(activity);
        // Sending the run's last payslip opens the dashboard again, on the STP tab.
        assertEquals(DashboardActivity.Screen.STP, sendLast(activity).getCurrentScreen());
        assertTrue(payslip(0).get("generated").getAsBoolean() && payslip(1).get("generated").getAsBoolean());
    }

    @Test
    public void payItemsAddedOnTheirScreenFollowIntoTheTotals() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        // Opens the overtime item screen from the icon on the overtime total field.
        click(items(activity, R.id.textTotalOvertime), R.id.buttonAdd);
        // A custom hourly rate, changed to a rate multiple of 1.5.
        ((SpinnerTextView) dialog().findViewById(R.id.spinnerOvertimeRate)).setSelection(3);
        ((SpinnerTextView) dialog().findViewById(R.id.spinnerOvertimeRate)).setSelection(2);
        // Rate 1.5 times the $30 hourly rate for 2 hours gives $90.
        type(dialog(), R.id.textManualRate, "1.5");
        type(dialog(), R.id.textTotalOvertime, "2");
        click(dialog(), R.id.buttonAddOvertime);
        click(activity.findViewById(R.id.add_content), R.id.buttonBack);
        assertEquals("$ 90.00", text(page(activity), R.id.textTotalOvertime));
        process(activity);
        assertEquals(90.0, payslip(0).get("overtimePay").getAsDouble(), 0);
        // Gross pay is the 38 ordinary hours at $30, which is $1,140, plus the $90 of overtime:
        // $1,230.
        assertEquals(1230.0, payslip(0).get("grossPay").getAsDouble(), 0);
    }

    /** An item's edit closed unsaved changes no total, and a per-job item needs its count. */
    @Test
    public void payItemDialogsKeepUnsavedAndIncompleteItemsOut() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        View items = items(activity, R.id.textTotalAllowances);
        click(items, R.id.buttonAdd);
        ((SpinnerTextView) dialog().findViewById(R.id.spinnerAllowanceType)).setSelection(0);
        // Quantity 2 at $10 each gives a $20 allowance.
        type(dialog(), R.id.textQTY, "2");
        type(dialog(), R.id.textAmount, "10");
        click(dialog(), R.id.buttonAddAllowances);
        RecyclerView list = items.findViewById(R.id.listData);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        // Tapping the saved row opens its edit dialog. Changing the quantity to 5 and closing
        // without saving keeps the total at $20, not $50.
        list.getChildAt(0).performClick();
        type(dialog(), R.id.textQTY, "5");
        click(dialog(), R.id.buttonClose);
        click(items, R.id.buttonBack);
        assertEquals("$ 20.00", text(page(activity), R.id.textTotalAllowances));

        click(items(activity, R.id.textTotalPerQuantity), R.id.buttonAdd);
        ((SpinnerTextView) dialog().findViewById(R.id.spinnerPerQuantityTypeName)).setSelection(0);
        type(dialog(), R.id.textPerQuantityCount, "3");
        type(dialog(), R.id.textPerQuantityRate, "10");
        // The count is cleared before Add, so the per-job item is incomplete and must not be
        // added.
        type(dialog(), R.id.textPerQuantityCount, "");
        click(dialog(), R.id.buttonAddPerQuantity);
        TestSupport.idle(300);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.add_content).findViewById(R.id.listData)).getChildCount());
    }

    @Test
    public void manualOverwriteSetsPaygAndSuper() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        ((SwitchButton) page(activity).findViewById(R.id.switchManualOverwrite)).setChecked(true);
        // With manual overwrite switched on, the typed PAYG and super amounts replace the computed
        // ones.
        type(page(activity), R.id.textPayG, "100");
        type(page(activity), R.id.textSuperannuation, "50");
        process(activity);
        assertEquals(100.0, payslip(0).get("paygWithholding").getAsDouble(), 0);
        assertEquals(50.0, payslip(0).get("superannuation").getAsDouble(), 0);
    }

    @Test
    public void payslipIsDiscardedOrSent() throws Exception {
        employer(true, true);
        employee("Ann");
        employee("Bob");
        DashboardActivity activity = review(2);
        process(activity);
        // Back from the payslip PDF discards it: no STP report exists, the review button is
        // enabled again and the second employee is still listed.
        activity.onBackPressed();
        TestSupport.waitFor(() -> page(activity) != null);
        assertEquals(0, get("stp").getAsJsonArray("list").size());
        assertTrue(page(activity).findViewById(R.id.buttonReview).isEnabled());
        assertTrue(TestSupport.texts(activity).contains("Bob"));

        process(activity);
        // This time the first payslip is saved and sent, and the server marks it sent.
        click(activity, R.id.pdf_saveAndSendPayslip);
        TestSupport.waitFor(() -> page(activity) != null && text(page(activity), R.id.textName).equals("Bob Lee"));
        assertTrue(payslip(0).get("sent").getAsBoolean());
        process(activity);
        assertEquals(DashboardActivity.Screen.STP, sendLast(activity).getCurrentScreen());
    }

    @Test
    public void sampleLeadsThroughTheBusinessDetailsToThePayslip() throws Exception {
        // The employer has no business details, so processing leads through the sample payslip to
        // the details screens.
        employer(false, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        View details = businessDetails(activity);

        // The ABN step saves the looked-up number on the server.
        saveAbn(details);
        assertEquals("51824753556", company().getAsJsonObject("abn").get("number").getAsString());

        type(details, R.id.employer_textAddress1, "1 Quay St");
        ((SpinnerTextView) details.findViewById(R.id.employer_spinnerState)).setSelection(0);
        type(details, R.id.employer_textPostcode, "2000");
        // The town is still empty, so this step saves nothing and the address line stays blank on
        // the server.
        click(details, R.id.employer_okButton2);
        TestSupport.idle(300);
        assertEquals("", company().getAsJsonObject("address").get("addressLine1").getAsString());
        type(details, R.id.employer_textTown, "Sydney");
        click(details, R.id.employer_okButton2);
        // With the town filled in, the step saves and the next step's button shows.
        TestSupport.waitFor(() -> shows(details, R.id.employer_letsGoButton));
        assertEquals("Sydney", company().getAsJsonObject("address").get("townCity").getAsString());

        type(details, R.id.employer_textFirstName, "Jane");
        type(details, R.id.employer_textLastName, "Citizen");
        // The named person is saved, and the flow goes on to the real payslip PDF.
        click(details, R.id.employer_letsGoButton);
        TestSupport.waitFor(() -> top(activity) instanceof EmployerPayslipPdfFragment && shown(top(activity).getView()));
        assertEquals("Jane Citizen", company().get("nameAuthorizedPerson").getAsString());
        // Completing the business details changes the server's employer status to 1.
        assertEquals(1, get("employer").getAsJsonObject("item").get("status").getAsInt());
    }

    /** A logo picked on the business details and then removed is not saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void removedLogoIsNotSaved() throws Exception {
        employer(false, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        View details = businessDetails(activity);
        // Picks a photo through the logo area, then removes it with the close button once it
        // shows.
        TestSupport.pickPhoto(activity, details.findViewById(R.id.employer_addLogoLayout));
        TestSupport.waitFor(() -> shows(details, R.id.employer_buttonCloseImage));
        click(details, R.id.employer_buttonCloseImage);

        saveAbn(details);
        // The later ABN save sends no image, so the server's company has no imageUpload field.
        assertFalse(company().has("imageUpload"));
    }

    /** The review with a pay item screen open is re-created by the system, its data kept. */
    @Test
    public void reviewAndItsItemScreenSurviveBeingRecreated() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        items(activity, R.id.textTotalOvertime);
        // The test has no assertion: it passes if recreating the dashboard throws nothing.
        TestSupport.recreateDashboard();
    }

    /** The business details, re-created while their ABN lookup runs. */
    @Test
    public void businessDetailsSurviveBeingRecreatedDuringALookup() throws Exception {
        employer(false, true);
        employee("Ann");
        View details = businessDetails(review(1));
        click(details, R.id.employer_rb_abn);
        type(details, R.id.employer_abnEditText, "51824753556");
        // The ABN is typed, which starts the lookup, and the dashboard is recreated before the
        // lookup's result arrives.
        TestSupport.recreateDashboard();
    }

    /** The business details, opened from the sample payslip of a review's page. */
    static View businessDetails(DashboardActivity activity) throws Exception {
        // Reviewing on an incomplete employer first shows the sample payslip, whose button opens
        // the business details.
        click(page(activity), R.id.buttonReview);
        TestSupport.waitFor(() -> top(activity) instanceof PayrollDummyPayslipPdfFragment && shown(top(activity).getView()));
        click(activity, R.id.pdf_completeInfoButton);
        TestSupport.waitFor(() -> top(activity) instanceof CompleteBusinessInfoMainFragment);
        return top(activity).getView();
    }

    JsonObject company() throws Exception {
        return get("employer").getAsJsonObject("item").getAsJsonObject("company");
    }

    /** One employee's pay run processed and sent; its summary, opened from the STP tab. */
    PayrollSummaryActivity processedRun(boolean tfa) throws Exception {
        // Business details are always complete here. tfa chooses whether two-factor sign-in is set
        // up.
        employer(true, tfa);
        employee("Ann");
        DashboardActivity activity = review(1);
        process(activity);
        // Processing and sending the only payslip opens the STP tab, whose report then opens the
        // summary.
        return summary(sendLast(activity));
    }

    static Fragment content(PayrollSummaryActivity summary) {
        return summary.getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }

    /**
     * The first STP report on the server. The tests that use it create only one.
     */
    JsonObject report() throws Exception {
        return get("stp").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void signedDeclarationLodgesThePayRunsReport() throws Exception {
        PayrollSummaryActivity summary = processedRun(true);
        // The report's first payroll entry is the processed payslip's id.
        assertEquals(payslip(0).get("id"), report().getAsJsonArray("payrolls").get(0));
        click(summary, R.id.buttonSend);
        TestSupport.waitFor(() -> content(summary) instanceof PayrollSTPDeclarationFragment);
        View declaration = content(summary).getView();
        // The declaration text names the authorized person that employer() saved.
        assertTrue(TestSupport.texts(summary).contains("I, Jane Citizen, declare that the information is true and correct."));

        // A name that does not match the authorized person must not lodge the report: no check
        // icon shows and the status stays 3.
        type(declaration, R.id.textConfirm, "Al");
        // touch sends a real tap, so any view drawn over the button takes it, unlike performClick.
        touch(summary, declaration.findViewById(R.id.buttonSend));
        TestSupport.idle(300);
        assertEquals(View.GONE, declaration.findViewById(R.id.iconCheck).getVisibility());
        assertEquals(3, report().get("status").getAsInt());

        type(declaration, R.id.textConfirm, "Jane Citizen");
        touch(summary, declaration.findViewById(R.id.buttonSend));
        TestSupport.waitFor(() -> dialog() != null && dialog().findViewById(R.id.textSent) != null);
        // The matching name lodges the report: its status becomes 1 and the signer's name is
        // stored.
        assertEquals(1, report().get("status").getAsInt());
        assertEquals("Jane Citizen", report().get("authorizedName").getAsString());
        // Advancing the main looper by 2.3 seconds lets the delayed step run, which launches the
        // dashboard on the STP tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        DashboardActivity dashboard = (DashboardActivity) TestSupport.launchNext();
        TestSupport.waitFor(() -> dashboard.findViewById(R.id.listReport) != null);
        assertEquals(DashboardActivity.Screen.STP, dashboard.getCurrentScreen());
    }

    /** The summary opened to lodge a processed run creates its report once, also when it is rebuilt. */
    @Test
    public void summaryKeepsTheReportItCreatedWhenRebuilt() throws Exception {
        employer(true, true);
        employee("Ann");
        DashboardActivity activity = review(1);
        process(activity);
        ArrayList<String> payrolls = new ArrayList<>();
        payrolls.add(payslip(0).get("id").getAsString());
        // Starts the summary directly with one payslip id and today's date for all three dates.
        // The started intent is then built into a controller so it can be recreated.
        PayrollSummaryActivity.startThisActivity(activity, new Date(), new Date(), new Date(), payrolls);
        ActivityController<PayrollSummaryActivity> summary = Robolectric.buildActivity(PayrollSummaryActivity.class,
                TestSupport.nextStartedActivity()).setup();
        TestSupport.waitFor(() -> shown(summary.get().getWindow().getDecorView()));
        // Snapshots the server's reports once the summary has created its own. After the recreate
        // they must be unchanged, so no second report is made.
        String reports = get("stp").toString();
        summary.recreate();
        TestSupport.waitFor(() -> shown(summary.get().getWindow().getDecorView()));
        assertEquals(reports, get("stp").toString());
    }

    @Test
    public void employerWithout2faIsAskedToSetItUp() throws Exception {
        PayrollSummaryActivity summary = processedRun(false);
        click(summary, R.id.buttonSend);
        // Without two-factor sign-in, sending opens the setup dialog instead of the declaration.
        assertEquals("Two-factor authentication is required", text(dialog(), R.id.textTitle));
        click(dialog(), R.id.buttonOk);
        TestSupport.waitFor(() -> content(summary) instanceof TFASelectFragment);
        // Going on to setup leaves the report unlodged, with status 3.
        assertEquals(3, report().get("status").getAsInt());
    }

    // ---- the employer, its employees and the payroll tab's screens

    String session;

    /** Signs up; complete: business details saved; tfa: two-factor sign-in on and checked. */
    Employer employer(boolean complete, boolean tfa) throws Exception {
        // The random address gives each call a new employer and session.
        session = TestSupport.signUp(UUID.randomUUID() + "@example.com", "secret12").login.device.sessionToken;
        if (complete) {
            TestSupport.call("PUT", "employer", "{company:{abn:{number:'51824753556',name:'Harbour Cafe Pty Ltd'},address:{addressLine1:"
                    + "'1 Quay St',townCity:'Sydney',state:'NSW',postCode:'2000'},authorizedPerson:{firstName:'Jane',lastName:'Citizen'}},"
                    + "contact:{firstName:'Jane',lastName:'Citizen',phoneNumber:'0412345678'}}", session);
        }
        if (tfa) {
            // Generates an emailed code, then validates it with the last code the server issued.
            TestSupport.call("POST", "2fa/email/generate", "{}", session);
            TestSupport.call("POST", "2fa/validate", "{code:'" + server.lastCode() + "'}", session);
        }
        // The preferences get the server's view of the employer, so the app starts with its
        // details and two-factor state.
        Employer employer = new Gson().fromJson(get("employer").get("item"), Employer.class);
        Application.instance.preferences.setEmployerData(employer);
        return employer;
    }

    /** Paid $30 an hour for 38 hours a week, with overtime, allowances and deductions. */
    void employee(String first) throws Exception {
        // Every employee shares the last name Lee and the $30 hourly rate over 38 hours a week, so
        // the totals asserted above follow from these values.
        TestSupport.call("POST", "employee", "{temporal:false,active:true,detail:{firstName:'" + first + "',lastName:'Lee',name:'" + first
                + " Lee',email:'" + first + "@example.com',dob:'1990-01-01T00:00:00Z'},payroll:{payType:'Hourly',hourlyRate:30,payPeriod:38,"
                + "payFrequency:'Weekly',jobTitle:'Barista',overtime:true,allowances:true,deductions:true},taxe:{tfn:'123456782'}}", session);
    }

    JsonObject get(String path) throws Exception {
        return TestSupport.call("GET", path, "", session);
    }

    JsonObject payslip(int index) throws Exception {
        // The payslips the server lists, taken by index in the server's order.
        return TestSupport.call("POST", "reports/payslips", "{}", session).getAsJsonArray("list").get(index).getAsJsonObject();
    }

    /** The dashboard on the payroll tab, once it lists the employees. */
    static DashboardActivity payrollTab(int employees) throws Exception {
        // Launches with a null intent, as the launcher would.
        DashboardActivity activity = TestSupport.launch(DashboardActivity.class, null);
        // Waits until the tab button has its listener, since a click before that does nothing.
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonPayroll).hasOnClickListeners());
        click(activity, R.id.buttonPayroll);
        // The list is ready only when its adapter holds the expected number of employees.
        TestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.listEmployees);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == employees;
        });
        return activity;
    }

    /** Sets the pay period's dates (the payment date is today). */
    static void period(DashboardActivity activity, int startDaysAgo, int endDaysAgo) {
        ((DatePickerView) activity.findViewById(R.id.textStartDate)).setDate(new Date(System.currentTimeMillis() - startDaysAgo * 86400000L));
        ((DatePickerView) activity.findViewById(R.id.textEndDate)).setDate(new Date(System.currentTimeMillis() - endDaysAgo * 86400000L));
    }

    /** All employees paid for this week, on the pay run's review. */
    static DashboardActivity review(int employees) throws Exception {
        DashboardActivity activity = payrollTab(employees);
        period(activity, 6, 0);
        // run selects all employees, so the review has one page for each.
        run(activity);
        TestSupport.waitFor(() -> page(activity) != null);
        return activity;
    }

    /** Taps the review page field's icon; the item screen it opens, once it shows. */
    static View items(DashboardActivity activity, int field) throws Exception {
        // The item screen is opened by the end icon of the given total field on the review page.
        click(page(activity).findViewById(field), R.id.z_input_iconEnd);
        TestSupport.waitFor(() -> activity.findViewById(R.id.add_content).findViewById(R.id.buttonAdd) != null);
        return activity.findViewById(R.id.add_content);
    }

    /** Looks up the business details' ABN, confirms it and saves the step, until the next shows. */
    static void saveAbn(View details) throws Exception {
        click(details, R.id.employer_rb_abn);
        type(details, R.id.employer_abnEditText, "51824753556");
        // The lookup has finished when the confirm checkbox shows.
        TestSupport.waitFor(() -> shows(details, R.id.employer_confirmCheckBox));
        ((CheckBox) details.findViewById(R.id.employer_confirmCheckBox)).setChecked(true);
        click(details, R.id.employer_okButton);
        // The ABN step is saved once the address step's button shows.
        TestSupport.waitFor(() -> shows(details, R.id.employer_okButton2));
    }

    /** Processes the review page on screen, until its payslip PDF shows. */
    static void process(DashboardActivity activity) throws Exception {
        click(page(activity), R.id.buttonReview);
        // Processing has finished when the payslip PDF fragment is on top and its PDF has a page.
        TestSupport.waitFor(() -> top(activity) instanceof EmployerPayslipPdfFragment && shown(top(activity).getView()));
    }

    /** Saves and sends the run's last payslip; the STP tab that opens, once it lists a report. */
    static DashboardActivity sendLast(DashboardActivity activity) throws Exception {
        click(activity, R.id.pdf_saveAndSendPayslip);
        // The sent payslip starts a new dashboard, which is taken as the next started activity.
        DashboardActivity stp = (DashboardActivity) TestSupport.launchNext();
        // Waits until the report list has more than one child, that is, until a report row is
        // listed.
        TestSupport.waitFor(() -> stp.findViewById(R.id.listReport) != null
                && ((RecyclerView) stp.findViewById(R.id.listReport)).getChildCount() > 1);
        return stp;
    }

    /** Taps the report to be lodged; the summary it opens, once its PDF shows. */
    static PayrollSummaryActivity summary(DashboardActivity stp) throws Exception {
        RecyclerView list = stp.findViewById(R.id.listReport);
        // Clicks every row in the list. launchNext then takes the activity that a click started.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        PayrollSummaryActivity summary = (PayrollSummaryActivity) TestSupport.launchNext();
        TestSupport.waitFor(() -> shown(summary.getWindow().getDecorView()));
        return summary;
    }

    static boolean shown(View root) {
        // The payslip fragments use pdf_pdfView and the summary uses pdfView, so whichever is
        // present is used.
        View pdf = root.findViewById(R.id.pdf_pdfView) != null ? root.findViewById(R.id.pdf_pdfView) : root.findViewById(R.id.pdfView);
        try {
            // Until a document is loaded, getPageSize throws NullPointerException, which counts
            // here as not shown.
            return ((PDFView) pdf).getPageSize(0) != null;
        } catch (NullPointerException notLoaded) {
            return false;
        }
    }

    /** The review page on screen, or null while the pager has none. */
    static View page(DashboardActivity activity) {
        ViewPager pager = activity.findViewById(R.id.payrollPager);
        // Null until the pager and its adapter exist. Otherwise returns the view of the page at
        // the pager's current position.
        return pager == null || pager.getAdapter() == null ? null
                : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Selects all employees and processes the pay run. */
    static void run(DashboardActivity activity) {
        click(activity, R.id.buttonSelectAll);
        click(activity, R.id.buttonProcessPayroll);
    }

    /**
     * Works on a View or an Activity. Any other object throws ClassCastException, and a missing id
     * throws NullPointerException.
     */
    static void click(Object root, int id) {
        (root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id)).performClick();
    }

    /**
     * A finger on the view's centre, on the activity laid out on a 1080x1920 screen: whatever is
     * drawn on top there takes the touch, as on a device.
     */
    static void touch(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        // Robolectric does not lay out the window by itself, so measuring and laying it out gives
        // real positions for the hit test.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates. For a 200 by 80 view at (100, 300), the
        // tap lands at (200, 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event then an up event at the same point and time make a tap, dispatched from the
        // root so normal touch routing picks the receiver.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs whatever the tap posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View root, int id) {
        return root.findViewById(id) != null && root.findViewById(id).isShown();
    }

    static Fragment top(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_content);
    }

    static android.widget.EditText edit(View root, int id) {
        View field = root.findViewById(id);
        // A view that is neither a ZTextInputLayout nor a CustomLabelEditText throws
        // ClassCastException.
        return field instanceof ZTextInputLayout ? ((ZTextInputLayout) field).getEditText() : ((CustomLabelEditText) field).getEditText();
    }

    static void type(View root, int id, String text) {
        edit(root, id).setText(text);
    }

    static String text(View root, int id) {
        // Reads a TextView directly, and otherwise the edit field inside the app's input wrapper.
        return (root.findViewById(id) instanceof TextView ? (TextView) root.findViewById(id) : edit(root, id)).getText().toString();
    }

    /** The latest toast's text, plain or the app's own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's own toasts carry a custom view with z_toast_text, so that text is preferred.
        View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.z_toast_text);
        // Falls back to Robolectric's plain toast text when there is no custom view.
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The custom view of the dialog on screen, or null. */
    static View dialog() {
        // Returns null when the latest dialog is not a MaterialDialog or is no longer showing.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() : null;
    }
}
