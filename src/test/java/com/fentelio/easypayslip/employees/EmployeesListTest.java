/*
 * Robolectric tests of the dashboard's employees tab, run against a test server that the base
 * class reaches. Each test signs up a fresh employer and posts its employees, launches
 * DashboardActivity, then clicks views and reads the list rows, the shown dialogs and the server's
 * stored records. The helpers inherited from EmployeesTestBase keep the activity in the field d
 * and the session token in session, so signIn must run before openDashboard and before stored().
 * expire changes only the employer kept in the app's preferences, so each test that calls it
 * reopens the dashboard or switches tabs afterwards before acting on the change. tutorial() finds
 * the tutorial overlay by its fragment tag.
 */
package com.fentelio.easypayslip.employees;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.UpdateActivity;
import com.fentelio.easypayslip.fragment.EmployeeAddOrEditFragment;
import com.fentelio.easypayslip.fragment.EmployeesFragment;
import com.fentelio.easypayslip.fragment.PayrollFragment;
import com.fentelio.easypayslip.fragment.ReportsFragment;
import com.fentelio.easypayslip.fragment.STPFragment;
import com.fentelio.easypayslip.fragment.SettingsFragment;
import com.fentelio.easypayslip.fragment.TutorialFragment;
import com.fentelio.easypayslip.model.Employer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.fentelio.easypayslip.TestSupport.call;
import static com.fentelio.easypayslip.TestSupport.idle;
import static com.fentelio.easypayslip.TestSupport.nextStartedActivity;
import static com.fentelio.easypayslip.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The employees tab of the dashboard: list, status changes, plan limits, web payment, tutorial. */
public class EmployeesListTest extends EmployeesTestBase {

    @Test
    public void tabsSwapTheirScreensAndEachResumeChecksForUpdates() throws Exception {
        signIn();
        // The activity is built through a controller here rather than TestSupport.launch, so the
        // same instance can be paused and resumed at the end of the test.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup();
        d = controller.get();
        // The employer has no employees, so the list shows its add-employee placeholder rather
        // than rows.
        waitFor(() -> screen() instanceof EmployeesFragment && v(R.id.contentAddEmployee).isShown());
        v(R.id.buttonAdd).performClick();
        waitFor(() -> screen() instanceof EmployeeAddOrEditFragment);
        // Each pair holds a tab button and the fragment class that should fill the content area.
        // The order ends on Employees, so the loop finishes back on the list.
        Object[][] tabs = {{R.id.buttonPayroll, PayrollFragment.class}, {R.id.buttonSTP, STPFragment.class},
                {R.id.buttonReports, ReportsFragment.class}, {R.id.buttonSettings, SettingsFragment.class},
                {R.id.buttonEmployees, EmployeesFragment.class}};
        for (Object[] tab : tabs) {
            v((Integer) tab[0]).performClick();
            idle(200);
            // Exactly one visible fragment may sit in dashboard_content. Switching tabs must swap
            // the screen, not leave the add/edit form showing underneath.
            assertEquals(1, d.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getId() == R.id.dashboard_content && f.isVisible()).count());
            assertEquals(tab[1], screen().getClass());
        }
        // Returning through the Employees tab shows the list placeholder again, not the add/edit
        // form that was open before the loop.
        waitFor(() -> v(R.id.contentAddEmployee).isShown());

        try {
            // The server is restarted with two version strings. The resume that follows is
            // expected to start UpdateActivity and finish the dashboard.
            restartServer("2.1.0", "2.0.19");
            signIn();
            controller.pause().resume();
            assertEquals(UpdateActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
            assertTrue(d.isFinishing());
        } finally {
            stopServer();
        }
    }

    @Test
    public void listsActiveAndInactiveEmployeesWithInitialsAndJob() throws Exception {
        // Arguments come in pairs of full name and active flag. One of the three employees is
        // inactive.
        signIn("Mary Lee", true, "Tom Hill", false, "Ann Bo", true);
        openDashboard();
        // The expected rows are a section header, active employees in name order, a second header
        // and the inactive employee. Initials are the first letters of the first and last names
        // ("Ann Bo" becomes "AB"). The job text comes from signIn's "Job of " plus the first name.
        assertEquals(Arrays.asList(Arrays.asList("Active employees"), Arrays.asList("AB", "Ann Bo", "Job of Ann"),
                Arrays.asList("ML", "Mary Lee", "Job of Mary"), Arrays.asList("Inactive employees"),
                Arrays.asList("TH", "Tom Hill", "Job of Tom")), rows());
    }

    @Test
    public void deactivatesWithCessationDateAndReactivatesWithRecommencementDate() throws Exception {
        signIn("Mary Lee", true);
        openDashboard();
        // For an active employee, the state button opens a dialog titled with the cessation date.
        inRow("Mary Lee", R.id.button_state).performClick();
        Dialog dialog = dialogWith(R.id.buttonState);
        assertEquals(str(R.string.cessation_date), ((TextView) dialog.findViewById(R.id.titleStartDate)).getText().toString());
        dialog.findViewById(R.id.buttonState).performClick();
        // Deactivation shows because the "Inactive employees" header appears in the list.
        waitFor(() -> rows().contains(Arrays.asList("Inactive employees")));
        // The server record is checked too, not only the list: the employee is inactive and now
        // has a cessation date.
        JsonObject mary = stored("Mary");
        assertFalse(mary.get("active").getAsBoolean());
        assertTrue(mary.has("cessationDate"));

        // The same button on the now inactive employee offers reactivation, titled with the
        // recommencement date.
        inRow("Mary Lee", R.id.button_state).performClick();
        dialog = dialogWith(R.id.buttonState);
        assertEquals(str(R.string.recommencement_date), ((TextView) dialog.findViewById(R.id.titleStartDate)).getText().toString());
        dialog.findViewById(R.id.buttonState).performClick();
        waitFor(() -> rows().contains(Arrays.asList("Active employees")));
        mary = stored("Mary");
        assertTrue(mary.get("active").getAsBoolean());
        assertTrue(mary.has("commencementDate"));
    }

    @Test
    public void planQuotaBlocksAddingAndReactivatingAndExpiryBlocksAddingOnly() throws Exception {
        // Five active employees and one inactive. The pay dialog title below formats the quota as
        // 5, so the plan is already full.
        signIn("Ann Bo", true, "Ben Co", true, "Cat Do", true, "Dan Eu", true, "Eve Fa", true, "Tom Hill", false);
        openDashboard();
        // Adding a sixth employee is refused: the pay dialog opens and the screen stays on the
        // list.
        v(R.id.buttonAdd).performClick();
        idle(600);
        Dialog pay = dialogWith(R.id.buttonOpenWebPage);
        assertEquals(str(R.string.dialog_pay_title, "5"), ((TextView) pay.findViewById(R.id.textTitle)).getText().toString());
        assertTrue(screen() instanceof EmployeesFragment);
        pay.findViewById(R.id.buttonDismiss).performClick();
        // Reactivating the inactive employee would also exceed the quota, so the pay dialog shows
        // again and no state dialog opens.
        inRow("Tom Hill", R.id.button_state).performClick();
        assertTrue(dialogWith(R.id.buttonOpenWebPage).isShowing());
        assertNull(dialogWith(R.id.buttonState));

        // The expired subscription now allows 10 employees. Reopening the dashboard makes the app
        // read the changed employer.
        expire(10);
        openDashboard();
        v(R.id.buttonAdd).performClick();
        idle(600);
        // Adding is still blocked, now with the expired-plan text, even though 5 of 10 places are
        // used.
        assertEquals(str(R.string.dialog_pay_expired), ((TextView) dialogWith(R.id.buttonOpenWebPage).findViewById(R.id.textDetail)).getText().toString());
        assertTrue(screen() instanceof EmployeesFragment);
        // Reactivation is allowed once the quota has room, even with the subscription expired.
        inRow("Tom Hill", R.id.button_state).performClick();
        assertTrue(dialogWith(R.id.buttonState).isShowing());
    }

    @Test
    public void payAndExpiredDialogsOpenTheWebPageWithAUnifyToken() throws Exception {
        // Five active employees fill the plan, so Add opens the pay dialog.
        signIn("Ann Bo", true, "Ben Co", true, "Cat Do", true, "Dan Eu", true, "Eve Fa", true);
        openDashboard();
        v(R.id.buttonAdd).performClick();
        idle(600);
        dialogWith(R.id.buttonOpenWebPage).findViewById(R.id.buttonOpenWebPage).performClick();
        assertWebPage(nextStartedActivity());

        expire(10);
        // Leaving the tab and coming back reloads the employees screen, which then reads the
        // expired employer from the preferences.
        v(R.id.buttonPayroll).performClick();
        v(R.id.buttonEmployees).performClick();
        idle(600);
        v(R.id.buttonAdd).performClick();
        idle(600);
        dialogWith(R.id.buttonOpenWebPage).findViewById(R.id.buttonOpenWebPage).performClick();
        assertWebPage(nextStartedActivity());
        // The server's subscription status stays 0, because expire changed only the local copy.
        JsonObject subscription = call("GET", "employer", "", session).getAsJsonObject("item").getAsJsonObject("subscription");
        assertEquals(0, subscription.get("status").getAsInt());
    }

    @Test
    public void tutorialOverlaysShowOnceOnTheFirstListWithEmployees() throws Exception {
        // One employee, so the list is not empty and the tutorial overlays can appear.
        signIn("Mary Lee", true);
        openDashboard();
        // The three overlays must appear in this order, each found by its serialized Content
        // argument.
        for (TutorialFragment.Content content : new TutorialFragment.Content[]{TutorialFragment.Content.TUTORIAL_3,
                TutorialFragment.Content.TUTORIAL_4, TutorialFragment.Content.TUTORIAL_5}) {
            waitFor(() -> tutorial() != null && tutorial().getView() != null);
            TutorialFragment tutorial = tutorial();
            assertEquals(content, tutorial.getArguments().getSerializable(TutorialFragment.CONTENT));
            tutorial.getView().performClick();
            // Tapping an overlay dismisses it. The wait ends once the tag finds a different
            // fragment or none.
            waitFor(() -> tutorial() != tutorial);
        }
        assertNull(tutorial());
        // A fresh dashboard shows no overlay again, so the tutorial runs only once.
        openDashboard();
        idle(300);
        assertNull(tutorial());
    }

    private TutorialFragment tutorial() {
        return (TutorialFragment) d.getSupportFragmentManager().findFragmentByTag("Tutorial Dialog");
    }

    /** The stored employer's subscription made expired (unpaid) with a larger quota. */
    private void expire(int quota) {
        // The employer round-trips through a Gson JSON tree so subscription fields can be set by
        // name without Employer setters.
        JsonObject employer = new Gson().toJsonTree(Application.instance.preferences.getEmployer()).getAsJsonObject();
        employer.getAsJsonObject("subscription").addProperty("status", 3);
        employer.getAsJsonObject("subscription").addProperty("quantityEmployees", quota);
        Application.instance.preferences.setEmployerData(new Gson().fromJson(employer, Employer.class));
    }

    private void assertWebPage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String url = intent.getDataString();
        // The URL must start with WEB_PAGE plus "loginunify/" and be more than 20 characters
        // longer than WEB_PAGE. "loginunify/" has 11 characters, so at least 10 more, the token,
        // must follow it.
        assertTrue(url, url.startsWith(str(R.string.WEB_PAGE) + "loginunify/") && url.length() > str(R.string.WEB_PAGE).length() + 20);
    }
}
