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

    /** Settings, then Two-factor authentication, then its switch turned on. */
    private static DashboardActivity openTwoFactor(String email, boolean switchOn) throws Exception {
        DashboardActivity activity = openSettings(email);
        activity.findViewById(R.id.buttonAuthentication).performClick();
        TestSupport.waitFor(() -> toggle(activity) != null && (dialog() == null || !dialog().isShowing()));
        if (switchOn) {
            toggle(activity).setChecked(true);
            TestSupport.waitFor(() -> activity.findViewById(R.id.buttonSendCodeByEmail) != null);
        }
        return activity;
    }

    private static SwitchButton toggle(DashboardActivity activity) {
        return activity.findViewById(R.id.switchAuthentication);
    }

    private static int icon(DashboardActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.icon_check)).getDrawable()).getCreatedFromResId();
    }

    private static void enterCode(DashboardActivity activity, String code) {
        type(activity.findViewById(R.id.dashboard_content), R.id.textEnterCode, code);
    }

    private static String method() throws Exception {
        return get("employer").getAsJsonObject("login").get("method2FA").getAsString();
    }

    @Test
    public void setsUpByTextMessage() throws Exception {
        DashboardActivity activity = openTwoFactor("j35@example.com", true);
        activity.findViewById(R.id.buttonSendCodeViaText).performClick();
        TestSupport.waitFor(() -> "A code has been sent to 0412345678.".equals(toast()));
        enterCode(activity, server.lastCode());
        TestSupport.waitFor(() -> toggle(activity) != null && toggle(activity).isChecked());
        assertEquals("text", method());
        assertTrue(Application.instance.preferences.getEmployer().is2FAEnabledAndValidated());
    }

    @Test
    public void setsUpWithAnAuthenticatorApp() throws Exception {
        DashboardActivity activity = openTwoFactor("j36@example.com", true);
        activity.findViewById(R.id.buttonAuthApp).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonStart) != null);
        activity.findViewById(R.id.buttonStart).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.textCode) != null);
        String key = text(activity.findViewById(R.id.textCode));
        enterCode(activity, ApiServer.totp(key, System.currentTimeMillis() / 30000));
        TestSupport.waitFor(() -> activity.findViewById(R.id.textCode) == null && activity.findViewById(R.id.contentOn).isShown());
        assertEquals("app", method());
    }

    @Test
    public void turnsOffWithThePassword() throws Exception {
        Employer employer = TestSupport.signUp("j37@example.com", PASSWORD);
        String session = employer.login.device.sessionToken;
        TestSupport.call("POST", "2fa/email/generate", "", session);
        TestSupport.call("POST", "2fa/validate", "{\"code\":\"" + server.lastCode() + "\"}", session);
        Application.instance.preferences.setEmployerData(new Gson().fromJson(get("employer"), Employer.class));
        DashboardActivity activity = openTwoFactor(null, false);
        assertTrue(toggle(activity).isChecked());

        toggle(activity).setChecked(false);
        type(dialog().getWindow().getDecorView(), R.id.textPassword, "wrong password");
        dialog().findViewById(R.id.buttonRevoke).performClick();
        TestSupport.waitFor(() -> "The password is not correct.".equals(toast()));
        assertTrue(toggle(activity).isChecked());
        assertTrue(get("employer").getAsJsonObject("login").get("enable2FA").getAsBoolean());

        toggle(activity).setChecked(false);
        type(dialog().getWindow().getDecorView(), R.id.textPassword, PASSWORD);
        dialog().findViewById(R.id.buttonRevoke).performClick();
        TestSupport.waitFor(() -> !Application.instance.preferences.getEmployer().login.enable2FA);
        assertFalse(toggle(activity).isChecked());
        assertFalse(get("employer").getAsJsonObject("login").get("enable2FA").getAsBoolean());
    }

    /** Codes of five characters or fewer send nothing (no request, lock icon); six do. */
    @Test
    public void codesShorterThanSixCharactersSendNothing() throws Exception {
        DashboardActivity activity = openTwoFactor("gates@example.com", true);
        enterCode(activity, "12345");
        assertFalse(dialog().isShowing());
        assertEquals(R.mipmap.tfa_validation_lock, icon(activity));
        enterCode(activity, "123450");
        assertTrue(dialog().isShowing());
        TestSupport.waitFor(() -> icon(activity) == R.mipmap.tfa_validation_error);

        activity.findViewById(R.id.buttonAuthApp).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonStart) != null);
        activity.findViewById(R.id.buttonStart).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.textCode) != null && !dialog().isShowing());
        enterCode(activity, "12345");
        assertFalse(dialog().isShowing());
        assertEquals(R.mipmap.tfa_validation_lock, icon(activity));
        enterCode(activity, "123450");
        assertTrue(dialog().isShowing());
        TestSupport.waitFor(() -> !dialog().isShowing());
    }
}
