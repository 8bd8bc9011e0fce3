/*
 * Robolectric tests of EmployerProfileActivity, whose pager pages (indexes 0 to 2 are used here)
 * are stepped through with a Next button. Next validates the current page, and on the last page it
 * saves the employer to the server. The helpers do several jobs: seed an account and the stored
 * preferences, press Next and let the looper run, finish the screen and read the saved company
 * back from the server, spot fields drawn with the error background, and wait for the ABN or WPN
 * sheet dialog. The tests cover a full save, validation on each page, an ABN lookup whose stale
 * replies are ignored, and WPN entry.
 */
package com.fentelio.easypayslip.settings;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.EmployerProfileActivity;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.view.SpinnerTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmployerProfileTest extends SettingsTestBase {

    /** A new employer whose address and authorised person are complete, on its profile screen. */
    private static EmployerProfileActivity openCompleteProfile(String email) throws Exception {
        // The address and authorised person go to the server first. The server's employer is then
        // copied into preferences, so the screen launches with data that matches what the server
        // holds.
        Employer employer = TestSupport.signUp(email, PASSWORD);
        TestSupport.call("PUT", "employer", "{\"company\":{\"address\":{\"addressLine1\":\"1 George St\",\"townCity\":\"Sydney\","
                + "\"postCode\":\"2000\",\"state\":\"NSW\"},\"authorizedPerson\":{\"firstName\":\"Ann\",\"lastName\":\"Lee\"}}}",
                employer.login.device.sessionToken);
        Application.instance.preferences.setEmployerData(new Gson().fromJson(get("employer"), Employer.class));
        return TestSupport.launch(EmployerProfileActivity.class, null);
    }

    private static ViewPager pager(EmployerProfileActivity profile) {
        return profile.findViewById(R.id.employerPager);
    }

    private static void next(EmployerProfileActivity profile) throws Exception {
        profile.findViewById(R.id.buttonNext).performClick();
        // idle(0) runs the main looper's queued work, so the page change or error dialog is in
        // place before the caller checks it.
        TestSupport.idle(0);
    }

    /** Next, Next and Finish; the server's company once the screen has closed. */
    private static JsonObject finish(EmployerProfileActivity profile) throws Exception {
        // Three Next presses from page 0 reach and press Finish. Waiting for isFinishing means the
        // save has ended before the server is read.
        next(profile);
        next(profile);
        next(profile);
        TestSupport.waitFor(profile::isFinishing);
        return get("employer").getAsJsonObject("company");
    }

    private static boolean hasError(EmployerProfileActivity profile, int id) {
        // A field counts as invalid when its background was created from et_error_default.
        return shadowOf(profile.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.et_error_default;
    }

    private static View sheet(int id) throws Exception {
        // Waits until the latest dialog is showing and holds the given field. The decor view is
        // returned so callers can both find child views and test isShown.
        TestSupport.waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
        return dialog().getWindow().getDecorView();
    }

    @Test
    public void savesTheProfileWithPutEmployer() throws Exception {
        // Next on page 0 with nothing typed still moves on to the address page.
        openSettings("j32@example.com").findViewById(R.id.buttonProfile).performClick();
        EmployerProfileActivity profile = (EmployerProfileActivity) TestSupport.launchNext();
        next(profile);
        type(profile, R.id.textAddress1, "1 George St");
        type(profile, R.id.textTown, "Sydney");
        type(profile, R.id.textPostcode, "2000");
        ((SpinnerTextView) profile.findViewById(R.id.spinnerState)).setSelectedItem("NSW");
        next(profile);
        type(profile, R.id.textFirstName, "Ann");
        type(profile, R.id.textLastName, "Lee");
        next(profile);
        // The stored employer's last name changes only when the save has come back, so this wait
        // orders the server read after the save.
        TestSupport.waitFor(() -> "Lee".equals(Application.instance.preferences.getEmployer().company.authorizedPerson.lastName));
        JsonObject company = get("employer").getAsJsonObject("company");
        assertEquals("NSW", company.getAsJsonObject("address").get("state").getAsString());
        // The server returns the authorised person's first and last names joined as
        // nameAuthorizedPerson.
        assertEquals("Ann Lee", company.get("nameAuthorizedPerson").getAsString());
    }

    /** Each page's Next refuses its bad fields; Finish jumps to the first page that holds one. */
    @Test
    public void refusesBadAbnPostcodeAndPhoneOnTheirPages() throws Exception {
        // This employer is set only in preferences, never sent to the server. It has an ABN one
        // digit off the number the lookup test accepts, a three-digit postcode and a five-digit
        // phone number.
        Employer employer = TestSupport.signUp("rules@example.com", PASSWORD);
        employer.company.abn.number = "51824753557";
        employer.company.address.townCity = "Sydney";
        employer.company.address.postCode = "200";
        employer.contact.phoneNumber = "12345";
        Application.instance.preferences.setEmployerData(employer);
        EmployerProfileActivity profile = TestSupport.launch(EmployerProfileActivity.class, null);
        // Next leaves the pager on page 0 because of the ABN.
        next(profile);
        assertEquals(0, pager(profile).getCurrentItem());

        // Jumping to page 1 directly bypasses page 0's check. Next then marks the postcode and
        // phone number but leaves the valid town unmarked.
        pager(profile).setCurrentItem(1);
        next(profile);
        assertEquals(1, pager(profile).getCurrentItem());
        assertTrue(hasError(profile, R.id.textPostcode) && hasError(profile, R.id.textPhoneNumber));
        assertFalse(hasError(profile, R.id.textTown));
        // Dismisses the error dialog that page 1's refusal opened.
        dialog().findViewById(R.id.buttonOk).performClick();

        // Page 2 is valid, yet Finish sends the pager back to page 0 with a "required" toast and
        // saves nothing, so the server's company still has no address.
        pager(profile).setCurrentItem(2);
        type(profile, R.id.textFirstName, "Ann");
        type(profile, R.id.textLastName, "Lee");
        next(profile);
        TestSupport.waitFor(() -> pager(profile).getCurrentItem() == 0 && "This field is required.".equals(toast()));
        assertFalse(get("employer").getAsJsonObject("company").has("address"));
    }

    @Test
    public void looksUpConfirmsAndSavesAnAbn() throws Exception {
        // A second account registers 51824753556 under "Harbour Holdings", so a lookup of that
        // number has a name to return.
        Employer holder = TestSupport.signUp("holder@example.com", PASSWORD);
        TestSupport.call("PUT", "employer", "{\"company\":{\"abn\":{\"number\":\"51824753556\",\"name\":\"Harbour Holdings\"}}}", holder.login.device.sessionToken);
        EmployerProfileActivity profile = openCompleteProfile("j33@example.com");
        // A lookup's reply is dropped once the sheet has closed.
        profile.findViewById(R.id.buttonAbn).performClick();
        View closed = sheet(R.id.textAbn);
        // The full number is typed, which starts a lookup, and the sheet is closed while the test
        // holds the server object's lock. The 500 ms idle afterwards lets any late reply be
        // handled against the closed sheet.
        synchronized (server) {
            type(closed, R.id.textAbn, "51824753556");
            closed.findViewById(R.id.buttonClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestSupport.idle(500);
        profile.findViewById(R.id.buttonAbn).performClick();
        View sheet = sheet(R.id.textAbn);
        // With ten digits no lookup starts, so the loading view stays gone.
        type(sheet, R.id.textAbn, "5182475355");
        assertEquals(View.GONE, sheet.findViewById(R.id.loading).getVisibility());
        // A lookup's reply is dropped once its number has left the field.
        type(sheet, R.id.textAbn, "51824753556");
        type(sheet, R.id.textAbn, "5182475355");
        // A second later the reply for the number typed before is ignored, because the field no
        // longer holds that number.
        TestSupport.idle(1000);
        assertFalse(sheet.findViewById(R.id.dialog_abn_confirmCheckBox).isShown());
        type(sheet, R.id.textAbn, "51824753556");
        TestSupport.waitFor(() -> sheet.findViewById(R.id.dialog_abn_confirmCheckBox).isShown());
        assertEquals("Harbour Holdings", text(sheet.findViewById(R.id.textEntityName)));
        // Saving stays disabled until the confirmation box is ticked.
        assertFalse(sheet.findViewById(R.id.buttonSaveAbn).isEnabled());
        sheet.findViewById(R.id.dialog_abn_confirmCheckBox).performClick();
        sheet.findViewById(R.id.buttonSaveAbn).performClick();
        TestSupport.waitFor(() -> !sheet.isShown());
        assertEquals("Harbour Holdings", text(profile.findViewById(R.id.textEntityName)));
        // Finishing the profile saves the looked-up ABN to the server.
        assertEquals("51824753556", finish(profile).getAsJsonObject("abn").get("number").getAsString());
    }

    @Test
    public void entersAWpnInstead() throws Exception {
        EmployerProfileActivity profile = openCompleteProfile("j34@example.com");
        profile.findViewById(R.id.buttonWpn).performClick();
        View sheet = sheet(R.id.textWpn);
        ((EditText) sheet.findViewById(R.id.textWpn)).setText("123456789");
        sheet.findViewById(R.id.buttonSaveWpn).performClick();
        TestSupport.waitFor(() -> "The WPN entered is not valid.".equals(toast()));
        assertTrue(sheet.isShown());
        assertFalse(profile.findViewById(R.id.contentDataWpn).isShown());

        ((EditText) sheet.findViewById(R.id.textWpn)).setText("123456782");
        sheet.findViewById(R.id.buttonSaveWpn).performClick();
        TestSupport.waitFor(() -> !sheet.isShown());
        assertTrue(profile.findViewById(R.id.contentDataWpn).isShown());
        assertEquals("123456782", finish(profile).getAsJsonObject("wpn").get("number").getAsString());
    }
}
