package com.fentelio.easypayslip.payroll;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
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
import com.fentelio.easypayslip.fragment.EmployerPayslipPdfFragment;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/** An employer on the server's replacement with its employees, and the payroll tab's screens. */
abstract class PayrollTestBase extends ServerTestBase {

    String session;

    /** Signs up; complete: business details saved on the server; tfa: two-factor on and checked. */
    Employer employer(boolean complete, boolean tfa) throws Exception {
        session = TestSupport.signUp(UUID.randomUUID() + "@example.com", "secret12").login.device.sessionToken;
        if (complete) {
            TestSupport.call("PUT", "employer", "{\"company\":{\"abn\":{\"number\":\"51824753556\",\"name\":\"Harbour Cafe Pty Ltd\"},"
                    + "\"address\":{\"addressLine1\":\"1 Quay St\",\"townCity\":\"Sydney\",\"state\":\"NSW\",\"postCode\":\"2000\"},"
                    + "\"authorizedPerson\":{\"firstName\":\"Jane\",\"lastName\":\"Citizen\"}},"
                    + "\"contact\":{\"firstName\":\"Jane\",\"lastName\":\"Citizen\",\"phoneNumber\":\"0412345678\"}}", session);
        }
        if (tfa) {
            TestSupport.call("POST", "2fa/email/generate", "{}", session);
            TestSupport.call("POST", "2fa/validate", "{\"code\":\"" + server.lastCode() + "\"}", session);
        }
        Employer employer = new Gson().fromJson(get("employer").get("item"), Employer.class);
        Application.instance.preferences.setEmployerData(employer);
        return employer;
    }

    /** An active employee paid $30 an hour for 38 hours a week, with overtime, allowances and deductions. */
    void employee(String first) throws Exception {
        TestSupport.call("POST", "employee", "{\"temporal\":false,\"active\":true,\"detail\":{\"firstName\":\"" + first
                + "\",\"lastName\":\"Lee\",\"name\":\"" + first + " Lee\",\"email\":\"" + first + "@example.com\",\"dob\":\"1990-01-01T00:00:00Z\"},"
                + "\"payroll\":{\"payType\":\"Hourly\",\"hourlyRate\":30.0,\"payPeriod\":38.0,\"payFrequency\":\"Weekly\","
                + "\"jobTitle\":\"Barista\",\"overtime\":true,\"allowances\":true,\"deductions\":true},"
                + "\"taxe\":{\"tfn\":\"123456782\",\"taxResidency\":\"Resident\",\"taxBand\":\"Claimed\"}}", session);
    }

    JsonObject get(String path) throws Exception {
        return TestSupport.call("GET", path, "", session);
    }

    /** The server's payslips, latest payment first. */
    JsonObject payslip(int index) throws Exception {
        return get("payroll/getall").getAsJsonArray("list").get(index).getAsJsonObject();
    }

    /** The dashboard on the payroll tab, once its list shows the given number of employees. */
    static DashboardActivity payrollTab(int employees) throws Exception {
        DashboardActivity activity = TestSupport.launch(DashboardActivity.class, null);
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonPayroll).hasOnClickListeners());
        activity.findViewById(R.id.buttonPayroll).performClick();
        TestSupport.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.listEmployees);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == employees;
        });
        return activity;
    }

    /** Picks this week as the pay period (paid today, the default). */
    static void thisWeek(Activity activity) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -6);
        date(activity, R.id.textStartDate).setDate(start.getTime());
        date(activity, R.id.textEndDate).setDate(new Date());
    }

    /** The pay run of all employees for this week, open on its review screen. */
    static DashboardActivity review(int employees) throws Exception {
        DashboardActivity activity = payrollTab(employees);
        thisWeek(activity);
        activity.findViewById(R.id.buttonSelectAll).performClick();
        activity.findViewById(R.id.buttonProcessPayroll).performClick();
        TestSupport.waitFor(() -> page(activity) != null);
        return activity;
    }

    /** Processes the page on screen; the payslip PDF it opens, once shown. */
    static EmployerPayslipPdfFragment process(DashboardActivity activity) throws Exception {
        page(activity).findViewById(R.id.buttonReview).performClick();
        TestSupport.waitFor(() -> top(activity) instanceof EmployerPayslipPdfFragment && shown(top(activity).getView()));
        return (EmployerPayslipPdfFragment) top(activity);
    }

    /** Saves and sends the last payslip of the run; the STP tab the dashboard then opens on. */
    static DashboardActivity sendLast(DashboardActivity activity) throws Exception {
        activity.findViewById(R.id.pdf_saveAndSendPayslip).performClick();
        DashboardActivity stp = (DashboardActivity) TestSupport.launchNext();
        TestSupport.waitFor(() -> {
            RecyclerView list = stp.findViewById(R.id.listReport);
            return list != null && list.getChildCount() > 1;
        });
        return stp;
    }

    /** Taps the STP tab's report still to be lodged; the summary it opens, its PDF shown. */
    static PayrollSummaryActivity summary(DashboardActivity stp) throws Exception {
        RecyclerView list = stp.findViewById(R.id.listReport);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        PayrollSummaryActivity summary = (PayrollSummaryActivity) TestSupport.launchNext();
        TestSupport.waitFor(() -> shown(summary.getWindow().getDecorView()));
        return summary;
    }

    /** Whether the PDF viewer in the view has rendered a document. */
    static boolean shown(View root) {
        View pdf = root.findViewById(R.id.pdf_pdfView) != null ? root.findViewById(R.id.pdf_pdfView) : root.findViewById(R.id.pdfView);
        try {
            return ((PDFView) pdf).getPageSize(0) != null;
        } catch (NullPointerException notLoaded) {
            return false;
        }
    }

    /** The view of the review page on screen, or null while there is none. */
    static View page(DashboardActivity activity) {
        ViewPager pager = activity.findViewById(R.id.payrollPager);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static DatePickerView date(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The screen at the top of the dashboard's container. */
    static Fragment top(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboard_content);
    }

    /** Types into one of the app's input fields. */
    static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        EditText edit = field instanceof ZTextInputLayout ? ((ZTextInputLayout) field).getEditText()
                : ((CustomLabelEditText) field).getEditText();
        edit.setText(text);
    }

    static String text(View root, int id) {
        View field = root.findViewById(id);
        return field instanceof TextView ? ((TextView) field).getText().toString()
                : field instanceof ZTextInputLayout ? ((ZTextInputLayout) field).getValue()
                : ((CustomLabelEditText) field).getEditText().getText().toString();
    }

    /** The text of the latest toast, plain or the app's own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView() != null ? toast.getView().findViewById(R.id.z_toast_text) : null;
        return view != null ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The custom view of the dialog on screen, or null. */
    static View dialog() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() : null;
    }
}
