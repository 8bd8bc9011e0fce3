package com.fentelio.easypayslip.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.ServerTestBase;
import com.fentelio.easypayslip.TestSupport;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The dashboard's settings tab, signed in on the server's replacement. */
abstract class SettingsTestBase extends ServerTestBase {

    static final String PASSWORD = "secret12";

    /** Signs a new employer up (unless email is null) and opens the settings tab. */
    static DashboardActivity openSettings(String email) throws Exception {
        if (email != null) {
            TestSupport.signUp(email, PASSWORD);
        }
        DashboardActivity activity = TestSupport.launch(DashboardActivity.class, null);
        TestSupport.waitFor(() -> activity.findViewById(R.id.buttonSettings).hasOnClickListeners());
        activity.findViewById(R.id.buttonSettings).performClick();
        TestSupport.waitFor(() -> text(activity.findViewById(R.id.textAccountType)).length() > 0);
        return activity;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((CustomLabelEditText) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The text of the last ZToast (or null). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : text(ShadowToast.getLatestToast().getView().findViewById(R.id.z_toast_text));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** One call to the server's replacement in the stored employer's session; its item. */
    static JsonObject get(String path) throws IOException {
        String session = Application.instance.preferences.getEmployer().login.device.sessionToken;
        return TestSupport.call("GET", path, "", session).getAsJsonObject("item");
    }
}
