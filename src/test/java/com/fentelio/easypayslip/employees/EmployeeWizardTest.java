/*
 * Drives the employee wizard on the dashboard under Robolectric: adding a first employee page by
 * page or through the tabs, editing, a photo, a contact import, and the server's checks of the TFN
 * and the super fund's ABN. The base class supplies the signed-in setup, the dashboard d, the view
 * lookup v and stored. stored gives an employee as JSON by first name, or null when there is none,
 * so tests check what was kept and not only the screen. Helpers below fill fields through
 * CustomLabelEditText and the custom spinners, and wait on the main looper with waitFor and idle.
 * The validation test instead builds Employee objects and calls the pager's validator directly,
 * one bad field at a time.
 */
package com.fentelio.easypayslip.employees;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.EmployeeWellDoneActivity;
import com.fentelio.easypayslip.fragment.EmployeeAddOrEditFragment;
import com.fentelio.easypayslip.fragment.EmployeePagerFragment;
import com.fentelio.easypayslip.fragment.EmployeesFragment;
import com.fentelio.easypayslip.model.Address;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.DatePickerView;
import com.fentelio.easypayslip.view.SpinnerLayout;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.function.Consumer;

import static com.fentelio.easypayslip.TestSupport.idle;
import static com.fentelio.easypayslip.TestSupport.launchNext;
import static com.fentelio.easypayslip.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five-page employee screen opened from the employees tab: adding, editing, photo, contact, TFN and ABN. */
public class EmployeeWizardTest extends EmployeesTestBase {

    @Test
    public void addsTheFirstEmployeeThroughFivePagesThenSaysWellDone() throws Exception {
        addMary();
        // Page 0's Next already stores Mary, flagged temporal until the wizard ends.
        next(1);
        assertTrue(stored("Mary").get("temporal").getAsBoolean());
        payMary();
        // Page 2 is left as it opens; its defaults must keep Next enabled, since next asserts
        // that.
        next(2);
        next(3);
        type(R.id.textTFN, "123456782");
        // Page 3's Next is pressed only once the server has marked the TFN verified.
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        next(4);
        // On page 4, Next finishes the wizard and starts the well-done screen.
        v(R.id.buttonNext).performClick();
        Activity wellDone = launchNext();
        assertEquals(EmployeeWellDoneActivity.class, wellDone.getClass());
        JsonObject mary = stored("Mary");
        // Finishing turns the temporal record into an active one that holds the TFN and the hourly
        // rate from page 1.
        assertFalse(mary.get("temporal").getAsBoolean());
        assertTrue(mary.get("active").getAsBoolean());
        assertEquals("123456782", mary.getAsJsonObject("taxe").get("tfn").getAsString());
        assertEquals(30.0, mary.getAsJsonObject("payroll").get("hourlyRate").getAsDouble(), 0);

        // Later leads to a new dashboard, whose list shows Mary with her initials.
        wellDone.findViewById(R.id.well_laterText).performClick();
        d = (DashboardActivity) launchNext();
        waitFor(() -> rows().contains(Arrays.asList("ML", "Mary Lee")));
    }

    /** All Done finishes a new employee whose pages were filled through the tabs, none saved. */
    @Test
    public void allDoneFinishesANewEmployeeFilledThroughTheTabs() throws Exception {
        addMary();
        SmartTabLayout tabs = v(R.id.employeePagerTabs);
        tabs.getTabAt(1).performClick();
        idle(300);
        payMary();
        tabs.getTabAt(3).performClick();
        type(R.id.textTFN, "123456782");
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        tabs.getTabAt(4).performClick();
        idle(300);
        // None of the pages was saved on the way here, so the final button must gather every
        // page's fields itself. temporal still ends false, as in the page-by-page flow.
        v(R.id.buttonNext).performClick();
        assertEquals(EmployeeWellDoneActivity.class, launchNext().getClass());
        assertFalse(stored("Mary").get("temporal").getAsBoolean());
    }

    @Test
    public void pagesRefuseARequiredFieldLeftEmptyOrBad() throws Exception {
        signIn();
        openDashboard();
        v(R.id.buttonAdd).performClick();
        waitFor(() -> v(R.id.textFirstName) != null);
        type(R.id.textFirstName, "Mary");
        type(R.id.textEmail, "mary@example.com");
        // With only a first name and an email, the details page keeps Next disabled.
        assertFalse(v(R.id.buttonNext).isEnabled());
        // A click on the disabled button neither moves the pager nor stores anything.
        v(R.id.buttonNext).performClick();
        idle(300);
        assertEquals(0, ((ViewPager) v(R.id.employeePager)).getCurrentItem());
        assertNull(stored("Mary"));

        // From here the validator runs without the UI: -2 means every page passes, and any other
        // number is the first failing page.
        assertEquals(-2, validate(e -> { }));
        assertEquals(0, validate(e -> e.detail.lastName = ""));
        // A three-digit postcode fails page 0 just as an empty last name does.
        assertEquals(0, validate(e -> e.detail.address.postCode = "200"));
        assertEquals(1, validate(e -> e.payroll.payFrequency = null));
        assertEquals(1, validate(e -> e.payroll.annualSalary = null));
        // With Per job pay, a missing payPeriod is accepted. Missing frequency or salary, by
        // contrast, fails page 1 for the salaried complete().
        assertEquals(-2, validate(e -> {
            e.payroll.setPayType("Per job", Application.instance);
            e.payroll.payPeriod = null;
        }));
        // Personal leave pay switched on needs its carry-over, or else page 2 fails.
        assertEquals(2, validate(e -> {
            e.entitlement.isPersonalLeavePay = true;
            e.entitlement.personalLeavePayCarrieOver = null;
        }));
        // A seven-digit TFN fails page 3; the other tests use nine digits.
        assertEquals(3, validate(e -> e.taxe.tfn = "1234567"));
        assertEquals(4, validate(e -> e.superannuation.superRate = ""));
    }

    @Test
    public void editsAnEmployeeAndListsTheChange() throws Exception {
        signIn("Mary Lee", true, "Tom Hill", true);
        openEditor("Mary Lee");
        type(R.id.textLastName, "Lee-Smith");
        // Done on the details page saves and returns to the employees list without visiting the
        // other pages.
        v(R.id.buttonDone).performClick();
        // A row's texts here are initials, full name and job, so the new last name must show up
        // there.
        waitFor(() -> screen() instanceof EmployeesFragment && rows().contains(Arrays.asList("ML", "Mary Lee-Smith", "Job of Mary")));
        assertEquals("Lee-Smith", stored("Mary").getAsJsonObject("detail").get("lastName").getAsString());
    }

    /**
     * Native graphics make the PNG that pickPhoto writes a real image, one that can be decoded
     * into the ImageViews.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsAPhotoThatIsSavedWithTheEmployeeAndListed() throws Exception {
        signIn("Mary Lee", true, "Tom Hill", true);
        openEditor("Mary Lee");
        // The photo button opens a GET_CONTENT picker, which pickPhoto answers with a 60 by 40 PNG
        // from the cache directory.
        assertEquals(Intent.ACTION_GET_CONTENT, TestSupport.pickPhoto(d, v(R.id.buttonAddLogo)).getAction());
        waitFor(() -> ((ImageView) v(R.id.imagePhoto)).getDrawable() != null);
        v(R.id.buttonDone).performClick();
        // The expected row starts with the name, without the initials that the other tests see.
        waitFor(() -> screen() instanceof EmployeesFragment && rows().contains(Arrays.asList("Mary Lee", "Job of Mary")));
        // The saved imageUrl ends in .png, and the list row then loads that image as well.
        assertTrue(stored("Mary").getAsJsonObject("detail").get("imageUrl").getAsString().endsWith(".png"));
        waitFor(() -> ((ImageView) inRow("Mary Lee", R.id.imageLogo)).getDrawable() != null);
    }

    @Test
    public void fillsNamePhoneAndEmailFromAPickedContact() throws Exception {
        // Routes queries for the contacts authority to the Contacts provider below, with
        // READ_CONTACTS granted beforehand.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(Application.instance).grantPermissions(Manifest.permission.READ_CONTACTS);
        signIn();
        openDashboard();
        v(R.id.buttonAdd).performClick();
        waitFor(() -> v(R.id.buttonImport) != null);
        v(R.id.buttonImport).performClick();
        // Import first shows a dialog, and its OK starts the contact picker for a result.
        dialogWith(R.id.buttonOk).findViewById(R.id.buttonOk).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI names phone data row 7, the contact that Contacts describes.
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        idle(100);
        // Contacts supplies "0412 345 678" and one display name. The form must show the number
        // without spaces and the name split into first and last.
        assertEquals(Arrays.asList("Mary", "Lee", "0412345678", "mary@example.com"), Arrays.asList(value(R.id.textFirstName),
                value(R.id.textLastName), value(R.id.textPhoneNumber), value(R.id.textEmail)));
    }

    @Test
    public void checksTheTfnAndTheSuperFundAbnWithTheServer() throws Exception {
        signIn("Mary Lee", true, "Tom Hill", true);
        openEditor("Mary Lee");
        SmartTabLayout tabs = v(R.id.employeePagerTabs);
        tabs.getTabAt(2).performClick();
        // The saved TFN must show as verified before the typing below changes it.
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        tabs.getTabAt(3).performClick();
        // A TFN typed while the check of an earlier one runs is checked once that reply arrives,
        // and a page shown again while a check runs takes its validity from the reply.
        synchronized (server) {
            type(R.id.textTFN, "123456782");
            idle(1500);
            tabs.getTabAt(4).performClick();
            idle(300);
            tabs.getTabAt(3).performClick();
            idle(300);
            type(R.id.textTFN, "123456789");
            idle(1500);
        }
        // Of the TFNs typed inside the block, the last one, 123456789, decides the result: not
        // verified, plus the error toast.
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_not_verified);
        assertEquals("The TFN entered is not valid.", ShadowToast.getTextOfLatestToast());
        // An unverified TFN keeps Next on page 3.
        v(R.id.buttonNext).performClick();
        idle(300);
        assertEquals(3, ((ViewPager) v(R.id.employeePager)).getCurrentItem());
        type(R.id.textTFN, "123456782");
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        // Only once the TFN is verified does Next save it.
        next(4);
        assertEquals("123456782", stored("Mary").getAsJsonObject("taxe").get("tfn").getAsString());

        // Done while the fund's ABN is looked up waits for the answer instead of saving it empty.
        synchronized (server) {
            type(R.id.textFundABN, "51824753556");
            v(R.id.buttonDone).performClick();
            idle(300);
        }
        // Done pressed during the lookup leaves the editor open; the verified icon shows that the
        // lookup finished.
        waitFor(() -> icon(R.id.textCheck) == R.mipmap.ic_verified);
        assertTrue(screen() instanceof EmployeeAddOrEditFragment);
        // An eleven-digit ABN that the server rejects shows as not verified, with the message in a
        // ZToast.
        type(R.id.textFundABN, "12345678901");
        waitFor(() -> icon(R.id.textCheck) == R.mipmap.ic_not_verified);
        assertEquals("The ABN is not valid.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.z_toast_text)).getText().toString());
        // Done now leaves, and the rejected ABN is saved as an empty string rather than the typed
        // digits.
        v(R.id.buttonDone).performClick();
        waitFor(() -> screen() instanceof EmployeesFragment);
        assertEquals("", stored("Mary").getAsJsonObject("superannuation").get("superFundAbn").getAsString());
    }

    /**
     * A TFN confirmed on its page is saved by Done on a later page, and the page opened again
     * keeps what it saved; a TFN changed since is not saved before its own check.
     */
    @Test
    public void doneKeepsATfnConfirmedOnItsPage() throws Exception {
        signIn("Mary Lee", true, "Tom Hill", true);
        openEditor("Mary Lee");
        SmartTabLayout tabs = v(R.id.employeePagerTabs);
        // Page 3 is opened and Help is switched on, so the saved taxe record can show that the
        // flag was kept along with the TFN.
        tabs.getTabAt(3).performClick();
        ((SwitchButton) v(R.id.switchHelp)).setChecked(true);
        type(R.id.textTFN, "123456782");
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        tabs.getTabAt(4).performClick();
        idle(300);
        // Done on page 4 saves the TFN that page 3 had confirmed.
        v(R.id.buttonDone).performClick();
        waitFor(() -> screen() instanceof EmployeesFragment);
        assertEquals("123456782", stored("Mary").getAsJsonObject("taxe").get("tfn").getAsString());
        assertTrue(stored("Mary").getAsJsonObject("taxe").get("help").getAsBoolean());

        openEditor("Mary Lee");
        ((SmartTabLayout) v(R.id.employeePagerTabs)).getTabAt(3).performClick();
        // After reopening, the saved TFN shows as verified without any typing.
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        type(R.id.textTFN, "123456789");
        // Done pressed right after a change, before the new TFN's check, does not leave the
        // editor.
        v(R.id.buttonDone).performClick();
        idle(300);
        assertTrue(screen() instanceof EmployeeAddOrEditFragment);
        type(R.id.textTFN, "123456782");
        waitFor(() -> icon(R.id.textCheckTfn) == R.mipmap.ic_verified);
        v(R.id.buttonDone).performClick();
        waitFor(() -> screen() instanceof EmployeesFragment);
        // The TFN saved is the one verified again, and help stays on.
        assertEquals("123456782", stored("Mary").getAsJsonObject("taxe").get("tfn").getAsString());
        assertTrue(stored("Mary").getAsJsonObject("taxe").get("help").getAsBoolean());
    }

    /** All Done on an invalid super page saves nothing, also for an employee already complete. */
    @Test
    public void allDoneRefusesAnInvalidSuperPage() throws Exception {
        signIn("Mary Lee", true, "Tom Hill", true);
        openEditor("Mary Lee");
        ((SmartTabLayout) v(R.id.employeePagerTabs)).getTabAt(4).performClick();
        idle(300);
        // Clearing the super rate makes page 4 invalid, even for an employee that was already
        // complete.
        type(R.id.textSuperRate, "");
        v(R.id.buttonNext).performClick();
        idle(500);
        assertTrue(screen() instanceof EmployeeAddOrEditFragment);
        // The stored rate is still not empty, so nothing was saved.
        assertFalse(stored("Mary").getAsJsonObject("superannuation").get("superRate").getAsString().isEmpty());
    }

    /** The editor, re-created by the system, gives way to the dashboard without a crash. */
    @Test
    public void editorSurvivesBeingRecreated() throws Exception {
        signIn("Mary Lee", true);
        openEditor("Mary Lee");
        // d must point at the re-created instance for the check that follows.
        d = TestSupport.recreateDashboard();
        // After re-creation, the employees list is shown in place of the editor.
        waitFor(() -> screen() instanceof EmployeesFragment);
    }

    /** The phone's contacts: one contact (id 7) with a phone row and an email row. */
    public static class Contacts extends ContentProvider {
        /**
         * Any URI under the email content URI gets the email cursor. Its one row appears only when
         * selection is exactly "contact_id = 7", spaces included. Every other URI, including the
         * picked phone row, gets the single phone row, whatever its id or selection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
                MatrixCursor emails = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DATA});
                if ((ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = 7").equals(selection)) emails.addRow(new Object[]{"mary@example.com"});
                return emails;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            phones.addRow(new Object[]{"7", "Mary Lee", "0412 345 678"});
            return phones;
        }

        /**
         * The provider only answers queries: inserts, updates and deletes change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Signed in with no employee, the new employee's details page filled for Mary Lee. */
    private void addMary() throws Exception {
        // The birth date uses the deprecated Date constructor, which counts years from 1900 and
        // months from zero.
        signIn();
        openDashboard();
        v(R.id.buttonAdd).performClick();
        waitFor(() -> v(R.id.textFirstName) != null);
        type(R.id.textFirstName, "Mary");
        type(R.id.textLastName, "Lee");
        ((DatePickerView) v(R.id.textDateOfBirth)).setDate(new Date(90, 1, 3));
        type(R.id.textEmail, "mary@example.com");
        type(R.id.textAddress1, "1 George St");
        type(R.id.textTown, "Sydney");
        ((SpinnerLayout) v(R.id.spinnerState)).getSpinnerTextView().setSelectedItem("NSW");
        type(R.id.textPostcode, "2000");
    }

    /** Fills the payroll page on screen: hourly, weekly, 38 hours at $30. */
    private void payMary() {
        ((DatePickerView) v(R.id.textStartDate)).setDate(new Date(120, 1, 3));
        ((SpinnerLayout) v(R.id.spinnerStatus)).getSpinnerTextView().setSelection(0);
        ((SpinnerLayout) v(R.id.spinnerPayBasis)).getSpinnerTextView().setSelection(1);
        ((SpinnerLayout) v(R.id.spinnerPayFrequency)).getSpinnerTextView().setSelection(0);
        // A lone "." is typed before 38, so text that is not a number passes through the field on
        // the way.
        type(R.id.textHoursInPeriod, ".");
        type(R.id.textHoursInPeriod, "38");
        type(R.id.textHourlyRate, "30");
    }

    /**
     * Opens the named employee from the list. It then waits until the editor shows the second word
     * of name as the last name, so name must contain a space.
     */
    private void openEditor(String name) throws Exception {
        openDashboard();
        inRow(name, R.id.contentEmployee).performClick();
        waitFor(() -> screen() instanceof EmployeeAddOrEditFragment && v(R.id.textLastName) != null
                && value(R.id.textLastName).equals(name.split(" ")[1]));
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private void type(int id, String text) {
        ((CustomLabelEditText) v(id)).setText(text);
    }

    private String value(int id) {
        return ((CustomLabelEditText) v(id)).getValue();
    }

    /**
     * Gives the resource id that the icon's drawable was created from, or 0 while the icon is
     * hidden or empty. A wait on it therefore also waits for its page to be shown.
     */
    private int icon(int id) {
        ImageView view = v(id);
        return view.isShown() && view.getDrawable() != null ? shadowOf(view.getDrawable()).getCreatedFromResId() : 0;
    }

    /** Saves the page with Next and waits for the given page. */
    private void next(int page) throws Exception {
        // Fails at once when Next is disabled, rather than timing out while waiting for the page.
        assertTrue(v(R.id.buttonNext).isEnabled());
        v(R.id.buttonNext).performClick();
        waitFor(() -> ((ViewPager) v(R.id.employeePager)).getCurrentItem() == page);
    }

    /**
     * Builds an employee that passes every page, so validate with no change gives -2. It is
     * salaried and weekly, with 38 hours, a 52000 salary and the nine-digit TFN that the other
     * tests see verified.
     */
    private static Employee complete() {
        Employee e = new Employee();
        e.detail.firstName = "Mary";
        e.detail.lastName = "Lee";
        e.detail.dob = new Date(90, 1, 3);
        e.detail.email = "mary@example.com";
        e.detail.phoneNumber = "0412345678";
        e.detail.address = new Address();
        e.detail.address.addressLine1 = "1 George St";
        e.detail.address.townCity = "Sydney";
        e.detail.address.postCode = "2000";
        e.detail.address.state = "NSW";
        e.payroll.employmentCategory = "Permanent";
        e.payroll.employmentDate = new Date(120, 1, 3);
        e.payroll.status = "Full Time";
        e.payroll.setPayType("Salary", Application.instance);
        e.payroll.payFrequency = "Weekly";
        e.payroll.payPeriod = 38.0;
        e.payroll.annualSalary = "52000";
        e.taxe.tfn = "123456782";
        return e;
    }

    /** The first page the wizard's validator finds wrong (-2 when none) after the change. */
    private static int validate(Consumer<Employee> change) {
        Employee e = complete();
        change.accept(e);
        // The fragment is built around the employee and asked for the validator's result without
        // ever being attached to a screen.
        return new EmployeePagerFragment(e, Application.instance).employeeValidator();
    }
}
