/*
 * Drives the app from the launcher through welcome, quick set-up, sign-in, 2FA, forgotten
 * password, update prompts and log-out, against the stub server shared from ServerTestBase.
 * Accounts are created on the server with TestSupport.signUp. Stored sign-in state is read and set
 * through Application.instance.preferences. The helpers at the end type into fields, press buttons
 * and read toast, dialog and field messages, each polling with waitFor where the screen fills in
 * asynchronously.
 */
package com.fentelio.easypayslip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.ForgotPasswordActivity;
import com.fentelio.easypayslip.activity.LauncherActivity;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.activity.QuickSetupActivity;
import com.fentelio.easypayslip.activity.TFACodeActivity;
import com.fentelio.easypayslip.activity.UpdateActivity;
import com.fentelio.easypayslip.activity.WelcomeActivity;
import com.fentelio.easypayslip.adapter.ZFragmentPagerAdapter;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserDevice;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.fentelio.easypayslip.view.ZTextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fentelio.easypayslip.TestSupport.call;
import static com.fentelio.easypayslip.TestSupport.launch;
import static com.fentelio.easypayslip.TestSupport.launchNext;
import static com.fentelio.easypayslip.TestSupport.nextStartedActivity;
import static com.fentelio.easypayslip.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the dashboard and back to sign-in. */
public class StartAndSignInJobsTest extends ServerTestBase {

    @Test
    public void startGoesToWelcomeWithoutSessionAndToDashboardWithOne() throws Exception {
        // With nothing stored the launcher opens welcome; after signUp stores a session, the
        // launcher opens the dashboard.
        launch(LauncherActivity.class, null);
        assertEquals(WelcomeActivity.class.getName(), next());

        TestSupport.signUp("j1@example.com", "secret123");
        launch(LauncherActivity.class, null);
        assertEquals(DashboardActivity.class.getName(), next());
    }

    @Test
    public void launcherCountsOnlyAStoredSessionToken() throws Exception {
        // Neither an employer with no device nor a device built from an empty string counts as a
        // stored session.
        Employer employer = new Employer();
        Application.instance.preferences.setEmployerData(employer);
        launch(LauncherActivity.class, null);
        assertEquals(WelcomeActivity.class.getName(), next());

        employer.login.device = new UserDevice("");
        Application.instance.preferences.setEmployerData(employer);
        launch(LauncherActivity.class, null);
        assertEquals(WelcomeActivity.class.getName(), next());
    }

    @Test
    public void updateRecommendedCanBeSkippedForcedCannot() throws Exception {
        try {
            // With the lowest supported version equal to the latest, the update is forced: it
            // shows the forced text and no close button.
            restartServer("2.1.0", "2.1.0");
            TestSupport.signUp("j2@example.com", "secret123");
            launch(LauncherActivity.class, null);
            Activity update = launchNext();
            assertTrue(update instanceof UpdateActivity);
            assertEquals(update.getString(R.string.update_desc_force), text(update, R.id.textUpdateDesc));
            assertFalse(update.findViewById(R.id.buttonUpdateClose).isShown());

            // A lower minimum version makes the update only a recommendation, which can be closed
            // to reach the dashboard.
            restartServer("2.1.0", "2.0.19");
            TestSupport.signUp("j2@example.com", "secret123");
            launch(LauncherActivity.class, null);
            update = launchNext();
            assertEquals(update.getString(R.string.update_desc_recommend), text(update, R.id.textUpdateDesc));
            update.findViewById(R.id.buttonUpdateClose).performClick();
            Activity dashboard = launchNext();
            assertTrue(dashboard instanceof DashboardActivity);
            waitFor(() -> dashboard.findViewById(R.id.dashboard_content) != null
                    && ((DashboardActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.dashboard_content) != null);
            assertFalse(dashboard.isFinishing());
        } finally {
            // stopServer clears the static server, so the next test starts the default one instead
            // of keeping these version limits.
            stopServer();
        }
    }

    @Test
    public void welcomeShowsSixSlidesAndOpensTrialOrSignIn() throws Exception {
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        SliderLayout slider = welcome.findViewById(R.id.welcome_slider);
        // Positions count from 0, so 5 is the sixth slide.
        slider.setCurrentPosition(5);
        assertEquals(5, slider.getCurrentPosition());
        welcome.findViewById(R.id.welcome_startFreeTrialButton).performClick();
        assertEquals(QuickSetupActivity.class.getName(), next());
        welcome.findViewById(R.id.welcome_signInButton).performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void signUpCreatesTheEmployerAndEndsSignedIn() throws Exception {
        QuickSetupActivity setup = launch(QuickSetupActivity.class, null);
        // The set-up screen fetches an onboarding token first, and each page relies on it.
        waitFor(() -> Application.instance.preferences.getOnboardToken() != null);
        page(setup, 0, "Harbour Cafe");
        page(setup, 1, "bob@");
        // An invalid email keeps the flow on step 1 with the email error shown below the field.
        assertEquals(setup.getString(R.string.error_validation_email), error(setup));
        assertEquals(1, setup.currentValidationPosition);
        page(setup, 1, "bob@example.com");
        page(setup, 2, "short");
        assertEquals(setup.getString(R.string.error_validation_password), error(setup));
        assertEquals(2, setup.currentValidationPosition);
        page(setup, 2, "secret123");
        page(setup, 3, "Bob Smith");
        // After the name page the position reaches 4, once sign-up has finished.
        waitFor(() -> setup.currentValidationPosition == 4);

        Employer stored = Application.instance.preferences.getEmployer();
        assertEquals("bob@example.com", stored.login.email);
        // Finishing sign-up clears the onboarding token and stores the new employer.
        assertNull(Application.instance.preferences.getOnboardToken());
        assertEquals("Harbour Cafe", call("GET", "employer", "", stored.login.device.sessionToken)
                .getAsJsonObject("item").get("companyName").getAsString());
        setup.findViewById(R.id.quick_later).performClick();
        assertTrue(launchNext() instanceof DashboardActivity);
    }

    @Test
    public void signInReachesDashboardOrShowsTheServersRefusal() throws Exception {
        account("j5@example.com", false);
        LoginActivity login = launch(LoginActivity.class, null);
        signIn(login, "j5@example.com", "");
        // An empty password shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        signIn(login, "j5@example.com", "wrong-password");
        waitFor(() -> "The email or password is not correct.".equals(toast()));
        // A wrong password only shows the server's message and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        signIn(login, "j5@example.com", "secret123");
        assertTrue(launchNext() instanceof DashboardActivity);
        assertEquals("j5@example.com", Application.instance.preferences.getEmployer().login.email);
    }

    @Test
    public void secondFactorCodeFromTheServerLetsIn() throws Exception {
        account("j6@example.com", true);
        signIn(launch(LoginActivity.class, null), "j6@example.com", "secret123");
        TFACodeActivity tfa = (TFACodeActivity) launchNext();
        String code = server.lastCode();
        CustomLabelEditText field = tfa.findViewById(R.id.textEnterCode);
        // The wrong code is picked so that it always differs from the real one. Setting the text
        // is enough to submit it, as the waits after it show.
        field.setText(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "The code is not valid.".equals(toast()));
        field.setText(code);
        assertTrue(launchNext() instanceof DashboardActivity);
        // A valid code marks the stored device as having passed 2FA.
        assertTrue(Application.instance.preferences.getEmployer().login.device.isValid2FA);
    }

    @Test
    public void forgottenPasswordKnownEmailIsAcceptedUnknownRefused() throws Exception {
        account("j7@example.com", false);
        launch(LoginActivity.class, null).findViewById(R.id.signIn_forgotPassword).performClick();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) launchNext();
        CustomLabelEditText email = forgot.findViewById(R.id.forgot_textEmail);
        email.setText("nobody@example.com");
        forgot.findViewById(R.id.forgot_buttonSend).performClick();
        // An unknown email gets the server's refusal as a toast; a known one opens the
        // confirmation dialog.
        waitFor(() -> "There is no account for this email address.".equals(toast()));

        email.setText("j7@example.com");
        forgot.findViewById(R.id.forgot_buttonSend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && forgot.getString(R.string.forgot_password_dialog_detail).equals(text(ShadowDialog.getLatestDialog(), R.id.textDetail)));
    }

    @Test
    public void logOutFromSettingsAndOnExpiredSessionReturnToSignIn() throws Exception {
        account("j45@example.com", false);
        signIn(launch(LoginActivity.class, null), "j45@example.com", "secret123");
        DashboardActivity dashboard = (DashboardActivity) launchNext();
        String session = Application.instance.preferences.getEmployer().login.device.sessionToken;
        settings(dashboard);
        dashboard.findViewById(R.id.buttonLogout).performClick();
        // Logging out asks for confirmation, then clears the stored employer and ends the session
        // on the server, which now answers 401.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        LoginActivity login = (LoginActivity) launchNext();
        assertNull(Application.instance.preferences.getEmployer());
        assertEquals("401", call("GET", "employer", "", session).get("messageCode").getAsString());

        signIn(login, "j45@example.com", "secret123");
        DashboardActivity again = (DashboardActivity) launchNext();
        // Ending the session on the server behind the app's back makes the next settings request
        // send the app back to sign-in with its stored employer cleared.
        call("POST", "logout", "{}", Application.instance.preferences.getEmployer().login.device.sessionToken);
        settings(again);
        assertEquals(LoginActivity.class.getName(), next());
        assertNull(Application.instance.preferences.getEmployer());
    }

    private static void settings(DashboardActivity dashboard) throws Exception {
        // The tab needs its listener before the click, and the settings screen has loaded once its
        // logout button exists.
        waitFor(() -> dashboard.findViewById(R.id.buttonSettings).hasOnClickListeners());
        dashboard.findViewById(R.id.buttonSettings).performClick();
        waitFor(() -> dashboard.findViewById(R.id.buttonLogout) != null);
    }

    /** Signs an account up on the server, optionally with 2FA by email, and leaves the app signed out. */
    private void account(String email, boolean twoFactor) throws Exception {
        Employer employer = TestSupport.signUp(email, "secret123");
        if (twoFactor) {
            String token = employer.login.device.sessionToken;
            call("POST", "2fa/email/generate", "{}", token);
            call("POST", "2fa/validate", "{\"code\":\"" + server.lastCode() + "\"}", token);
        }
        // Clearing the stored employer leaves the server account in place but signs the app out.
        Application.instance.preferences.setEmployerData(null);
    }

    private void signIn(LoginActivity login, String email, String password) {
        ((ZTextInputLayout) login.findViewById(R.id.signIn_emailEditText)).setText(email);
        ((ZTextInputLayout) login.findViewById(R.id.signIn_passwordEditText)).setText(password);
        login.findViewById(R.id.signIn_okButton).performClick();
    }

    /** Types into the quick set-up page at the given step and presses its button. */
    private void page(QuickSetupActivity setup, int step, String text) throws Exception {
        // Waits until the flow has reached this step and its page view exists.
        waitFor(() -> setup.currentValidationPosition >= step && field(setup) != null);
        field(setup).setText(text);
        ((View) field(setup).getParent().getParent()).findViewById(R.id.quick_okButton).performClick();
    }

    private ZTextInputLayout field(QuickSetupActivity setup) {
        int[] pagers = {R.id.quick_viewPager1, R.id.quick_viewPager2, R.id.quick_viewPager3, R.id.quick_viewPager4};
        // Positions 0 to 3 each have a pager; min caps the index at 3, so position 4 reuses the
        // last pager.
        ViewPager pager = setup.findViewById(pagers[Math.min(setup.currentValidationPosition, 3)]);
        View page = ((ZFragmentPagerAdapter) pager.getAdapter()).getFragmentList().get(pager.getCurrentItem()).getView();
        // Returns null until the current page's fragment has created its view.
        return page == null ? null : page.findViewById(R.id.quick_editText);
    }

    private String error(QuickSetupActivity setup) {
        return ((TextView) field(setup).findViewById(R.id.z_input_messageText)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String next() throws InterruptedException {
        return nextStartedActivity().getComponent().getClassName();
    }

    /** The text of the latest toast, as ZToast lays it out. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // ZToast lays out its own view, so the text is read from z_toast_text; with no toast yet
        // this returns null.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.z_toast_text)).getText().toString();
    }
}
