/*
 * Robolectric tests of the two-factor authentication screen in the dashboard's settings, driven
 * through the SettingsTestBase helpers. openTwoFactor opens the screen and can turn the switch on
 * to reach the method choice, and openAppCode goes on from there to the authenticator-app key.
 * Each test types a code or a password, waits for the UI to settle, and then checks both the
 * screen and the employer's login object read back from the server. Typing six characters into a
 * code field is enough to send it; no button is pressed.
 */
package com.fentelio.easypayslip.settings;

import android.widget.ImageView;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.model.Employer;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;

import stubapi.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TwoFactorTest extends SettingsTestBase {

    /** Settings, then Two-factor authentication, with its switch turned on (the method choice) or not. */
    private static DashboardActivity openTwoFactor(String email, boolean switchOn) throws Exception {
        // A null email skips sign-up, so the screen opens for whatever employer is already stored
        // in preferences.
        DashboardActivity activity = openSettings(email);
        activity.findViewById(R.id.buttonAuthentication).performClick();
        // The switch is looked up through findViewById, which gives null until the two-factor
        // screen is inflated, so null is checked first. The test then also waits for the latest
        // dialog to be dismissed before acting.
        TestSupport.waitFor(() -> toggle(activity) != null && !dialog().isShowing());
        if (switchOn) {
            // Turning the switch on is what brings up the method choice; the wait ends once its
            // app button exists.
            toggle(activity).setChecked(true);
            TestSupport.waitFor(() -> activity.findViewById(R.id.buttonAuthApp) != null);
        }
        return activity;
    }

    private static SwitchButton toggle(DashboardActivity activity) {
        return activity.findViewById(R.id.switchAuthentication);
    }

    /** From the method choice: the app's key, generated, with its code field. */
    private static String openAppCode(DashboardActivity activity) throws Exception {
        activity.findViewById(R.id.buttonAuthApp).performClick();
        // buttonStart appears only after buttonAuthApp is tapped, so each step waits for the next
        // view before clicking it.
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonStart) != null);
        activity.findViewById(R.id.buttonStart).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.textCode) != null && !dialog().isShowing());
        // The text shown in textCode is the base32 secret; setsUpWithAnAuthenticatorApp passes it
        // to ApiServer.totp.
        return text(activity.findViewById(R.id.textCode));
    }

    private static String login(String field) throws Exception {
        // getAsString turns a boolean field into "true" or "false", which is why the tests compare
        // enable2FA with strings.
        return get("employer").getAsJsonObject("login").get(field).getAsString();
    }

    @Test
    public void setsUpByTextMessage() throws Exception {
        DashboardActivity activity = openTwoFactor("j35@example.com", true);
        activity.findViewById(R.id.buttonSendCodeViaText).performClick();
        // The expected toast contains the account's mobile number, so this test depends on the
        // phone number the account gets at sign-up.
        TestSupport.waitFor(() -> "A code has been sent to 0412345678.".equals(toast()));
        // Typing the server's last issued code is enough to trigger validation.
        type(activity, R.id.textEnterCode, server.lastCode());
        TestSupport.waitFor(() -> toggle(activity) != null && toggle(activity).isChecked());
        assertEquals("text", login("method2FA"));
        assertTrue(Application.instance.preferences.getEmployer().is2FAEnabledAndValidated());
    }

    @Test
    public void setsUpWithAnAuthenticatorApp() throws Exception {
        DashboardActivity activity = openTwoFactor("j36@example.com", true);
        String key = openAppCode(activity);
        type(activity, R.id.textEnterCode, ApiServer.totp(key, System.currentTimeMillis() / 30000));
        // currentTimeMillis / 30000 is the current 30-second TOTP step: for example,
        // 1,700,000,000,000 ms is step 56,666,666. ApiServer.totp's code for that step is only
        // accepted while the server still counts it as current or adjacent.
        TestSupport.waitFor(() -> activity.findViewById(R.id.textCode) == null && activity.findViewById(R.id.contentOn).isShown());
        assertEquals("app", login("method2FA"));
    }

    @Test
    public void turnsOffWithThePassword() throws Exception {
        // 2FA is turned on through the API rather than the UI: an email code is generated and then
        // validated in the sign-up session. The refreshed employer is then stored, so the app
        // starts with the switch already on.
        String session = TestSupport.signUp("j37@example.com", PASSWORD).login.device.sessionToken;
        TestSupport.call("POST", "2fa/email/generate", "", session);
        TestSupport.call("POST", "2fa/validate", "{\"code\":\"" + server.lastCode() + "\"}", session);
        Application.instance.preferences.setEmployerData(new Gson().fromJson(get("employer"), Employer.class));
        // switchOn is false because the switch is already on, and checking it again would not open
        // the method choice.
        DashboardActivity activity = openTwoFactor(null, false);

        toggle(activity).setChecked(false);
        // The password field is inside the dialog, not the activity, so the dialog's decor view is
        // the root searched.
        type(dialog().getWindow().getDecorView(), R.id.textPassword, "wrong password");
        dialog().findViewById(R.id.buttonRevoke).performClick();
        TestSupport.waitFor(() -> "The password is not correct.".equals(toast()));
        // A wrong password must leave the switch on in the UI and enable2FA true on the server.
        assertTrue(toggle(activity).isChecked());
        assertEquals("true", login("enable2FA"));

        toggle(activity).setChecked(false);
        type(dialog().getWindow().getDecorView(), R.id.textPassword, PASSWORD);
        dialog().findViewById(R.id.buttonRevoke).performClick();
        // The stored employer's flag turning false is the sign that the revoke round trip has
        // finished.
        TestSupport.waitFor(() -> !Application.instance.preferences.getEmployer().login.enable2FA);
        assertFalse(toggle(activity).isChecked());
        assertEquals("false", login("enable2FA"));
    }

    /** In both code fields five characters keep the lock and send nothing; six send the code. */
    @Test
    public void codesShorterThanSixCharactersSendNothing() throws Exception {
        DashboardActivity activity = openTwoFactor("gates@example.com", true);
        // Pass 0 uses the code field on the method choice. Pass 1 uses the one on the
        // authenticator-app screen, which has the same id.
        for (int field = 0; field < 2; field++) {
            type(activity, R.id.textEnterCode, "12345");
            // dialog() is still the earlier, dismissed dialog here, so no new dialog has been
            // shown for five characters.
            assertFalse(dialog().isShowing());
            assertEquals(R.mipmap.tfa_validation_lock,
                    shadowOf(((ImageView) activity.findViewById(R.id.icon_check)).getDrawable()).getCreatedFromResId());
            type(activity, R.id.textEnterCode, "123450");
            // A dialog showing right after the sixth character is the sign that the code was sent.
            assertTrue(dialog().isShowing());
            TestSupport.waitFor(() -> !dialog().isShowing());
            if (field == 0) {
                openAppCode(activity);
            }
        }
    }
}
