/*
 * Robolectric tests of the dashboard's settings tab and the screens and intents it opens. Most
 * tests start from SettingsTestBase.openSettings for a new account and compare what is shown with
 * the server's records, read through get. The tests cover the account summary, changing the
 * financial year, notification settings, reference PDFs and sharing them, help and contact
 * actions, and the rating prompt. ratingPrompts relies on ShadowDialog keeping every dialog shown
 * so far, so its count runs across calls.
 */
package com.fentelio.easypayslip.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.PdfActivity;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.LocalDate;

import zendesk.support.guide.HelpCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends SettingsTestBase {

    @Test
    public void showsCompanyAccountYearAndVersion() throws Exception {
        DashboardActivity activity = openSettings("j31@example.com");
        JsonObject employer = get("employer");
        assertEquals("Harbour Cafe", text(activity.findViewById(R.id.buttonProfile)));
        // The plan line uses the server's trial-day count, so the assertion holds whatever the
        // number of days left.
        assertEquals("Plan for 5 employees (" + employer.getAsJsonObject("subscription").get("dayTrial")
                + " trial days left)", text(activity.findViewById(R.id.textAccountType)));
        assertEquals("Financial year " + employer.getAsJsonObject("financialYear").get("year"),
                text(activity.findViewById(R.id.textFinancialYear)));
        assertEquals("Version 2.0.19", text(activity.findViewById(R.id.textAbout)));
    }

    @Test
    public void selectsAnEarlierFinancialYear() throws Exception {
        DashboardActivity activity = openSettings("j38@example.com");
        activity.findViewById(R.id.buttonSelectFinancialYear).performClick();
        TestSupport.waitFor(() -> dialog() != null && dialog().findViewById(R.id.fyRecyclerView) != null
                && ((RecyclerView) dialog().findViewById(R.id.fyRecyclerView)).getChildCount() > 0);
        View first = ((RecyclerView) dialog().findViewById(R.id.fyRecyclerView)).getChildAt(0);
        // The first two characters of the row label are dropped to get the year text used in the
        // confirmation title and the checks below.
        String year = text(first.findViewById(R.id.fyNameText)).substring(2);
        first.findViewById(R.id.checkButton).performClick();
        // The first process press asks for confirmation, and the second, once the title names the
        // year, applies the change both on screen and on the server.
        dialog().findViewById(R.id.button_process).performClick();
        TestSupport.waitFor(() -> text(dialog().findViewById(R.id.textTitle)).equals("Go back to financial year " + year + "?"));
        dialog().findViewById(R.id.button_process).performClick();
        assertEquals("Financial year " + year, text(activity.findViewById(R.id.textFinancialYear)));
        assertEquals(year, get("employer").getAsJsonObject("financialYear").get("year").getAsString());
    }

    /**
     * Returns null while the notifications screen is not showing, which lets waitFor poll it
     * before the screen opens.
     */
    private static String employerEmail(DashboardActivity activity) {
        CustomLabelEditText email = activity.findViewById(R.id.textEmailEmployer);
        return email == null ? null : email.getValue();
    }

    @Test
    public void savesNotificationSettings() throws Exception {
        DashboardActivity activity = openSettings("j42@example.com");
        activity.findViewById(R.id.buttonNotifications).performClick();
        // The notification email starts as the signup address, and the wait ends once it has
        // loaded.
        TestSupport.waitFor(() -> "j42@example.com".equals(employerEmail(activity)));
        CustomLabelEditText email = activity.findViewById(R.id.textEmailEmployer);
        // "pay@harbour" is refused on Save with a field error, before any save reaches the server.
        email.setText("pay@harbour");
        activity.findViewById(R.id.buttonSave).performClick();
        assertNotNull(email.getError());

        email.setText("pay@harbour.com.au");
        ((SwitchButton) activity.findViewById(R.id.switchEmployer)).setChecked(false);
        activity.findViewById(R.id.buttonSave).performClick();
        TestSupport.waitFor(() -> "Saved".equals(toast()));
        assertEquals("pay@harbour.com.au", get("notification").get("emailEmployer").getAsString());

        // Going back and reopening the screen reloads it, so the email and the switch must show
        // the saved values.
        activity.onBackPressed();
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonNotifications) != null);
        activity.findViewById(R.id.buttonNotifications).performClick();
        TestSupport.waitFor(() -> "pay@harbour.com.au".equals(employerEmail(activity)));
        assertFalse(((SwitchButton) activity.findViewById(R.id.switchEmployer)).isChecked());
    }

    @Test
    public void opensReferenceDocumentsAndSharesThemAsFiles() throws Exception {
        DashboardActivity activity = openSettings("j43@example.com");
        Intent intent = null;
        // Each of the seven buttons must start PdfActivity with a "file" extra naming an asset
        // that opens. The loop ends with intent holding the last button's intent.
        for (int button : new int[]{R.id.buttonTFNDeclaration, R.id.buttonSuperForms, R.id.buttonPaymentSummary,
                R.id.buttonATOPaymentSummary, R.id.buttonPrivacyPolicy, R.id.buttonTermsOfUse, R.id.buttonFairWorkInfo}) {
            activity.findViewById(button).performClick();
            intent = TestSupport.nextStartedActivity();
            assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
            activity.getAssets().open(intent.getStringExtra("file")).close();
        }
        PdfActivity pdf = TestSupport.launch(PdfActivity.class, intent);
        // A size for page 0 shows the PDF was read.
        assertNotNull(((PDFView) pdf.findViewById(R.id.pdfView)).getPageSize(0));

        pdf.findViewById(R.id.buttonShare).performClick();
        // Share starts a chooser. Its wrapped intent is a multiple-item send of a content URI with
        // read permission granted.
        Intent share = TestSupport.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        Uri uri = share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertTrue("content".equals(uri.getScheme()) && (share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream asset = pdf.getAssets().open("fair_work_information_statement.pdf");
             InputStream shared = pdf.getContentResolver().openInputStream(uri)) {
            // The shared stream must report the same available byte count as the asset it came
            // from.
            assertEquals(asset.available(), shared.available());
        }
    }

    @Test
    public void opensHelpCentrePhoneAndEmail() throws Exception {
        DashboardActivity activity = openSettings("j44@example.com");
        activity.findViewById(R.id.buttonHelp).performClick();
        assertEquals(HelpCenterActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());

        // Registers an activity for the dial intent so that the phone button's dial can resolve.
        // The test then checks that the dial carries the same tel URI.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        activity.findViewById(R.id.buttonContactPhone).performClick();
        assertEquals(dial.getData(), TestSupport.nextStartedActivity().getData());

        activity.findViewById(R.id.buttonContactEmail).performClick();
        // Email also goes through a chooser, wrapping a SENDTO intent with the support mailto
        // address.
        Intent email = TestSupport.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@example.com", email.getDataString());
    }

    @Test
    public void payrollTabAsksForARatingOnceAfterTheFirstPayRun() throws Exception {
        String token = TestSupport.signUp("j47@example.com", PASSWORD).login.device.sessionToken;
        assertEquals(0, ratingPrompts());
        String ann = TestSupport.call("POST", "employee", "{active:true,detail:{firstName:'Ann',lastName:'Lee'},"
                + "payroll:{payType:'Hourly',hourlyRate:30,payPeriod:38}}", token).getAsJsonObject("item").get("id").getAsString();
        TestSupport.call("POST", "payroll/create", "{employeeId:'" + ann + "',paymentDate:'" + LocalDate.now() + "'}", token);
        // No prompt before any pay run, one after the first. The count stays at one on a second
        // visit, so the prompt is not shown again.
        assertEquals(1, ratingPrompts());
        assertEquals(1, ratingPrompts());
    }

    /** The rating prompts shown so far, once a new dashboard's payroll tab has had its answers. */
    static long ratingPrompts() throws Exception {
        // Opens a fresh dashboard on the payroll tab and waits until no other MaterialDialog is
        // showing. It then counts every dialog shown so far that has the rating button, not only
        // the ones from this visit.
        openSettings(null).findViewById(R.id.buttonPayroll).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MaterialDialog
                && d.isShowing() && d.findViewById(R.id.buttonRating) == null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.buttonRating) != null).count();
    }
}
