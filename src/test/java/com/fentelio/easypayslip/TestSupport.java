package com.fentelio.easypayslip;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.model.Employer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android does on a device: runs the main looper while the app waits on the
 * network, and launches the activities that the app starts.
 */
public final class TestSupport {

    private static ActivityController<? extends Activity> controller;

    private TestSupport() {
    }

    /** The port of the app's base URL setting, where the server's replacement listens. */
    public static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.API_URL)).getPort();
    }

    /** Runs the main looper for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. A condition that
     * throws (a view not there yet) counts as not holding.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out", failure);
            }
            Thread.sleep(10);
        }
    }

    /** The intent of the next activity that the app starts, waiting for it. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the given activity as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> launched = Robolectric.buildActivity(type, intent).setup();
        controller = launched;
        return launched.get();
    }

    /**
     * Re-creates the last launched dashboard as the system does (state saved, a new instance), its
     * tutorials seen, and waits until it is set up again.
     */
    public static DashboardActivity recreateDashboard() throws InterruptedException {
        for (String tutorial : new String[]{"4", "5", "6"}) {
            Application.instance.preferences.setTutorial(tutorial, true);
        }
        controller.recreate();
        DashboardActivity again = (DashboardActivity) controller.get();
        waitFor(() -> again.findViewById(R.id.buttonPayroll).hasOnClickListeners());
        idle(500);
        return again;
    }

    /** Launches the next activity that the app starts. */
    @SuppressWarnings("unchecked")
    public static Activity launchNext() throws Exception {
        Intent intent = nextStartedActivity();
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    public static Activity currentActivity() {
        return controller.get();
    }

    /**
     * Taps the given button, with camera and storage allowed, and answers the photo picker that it
     * opens with a new PNG; the picker's intent.
     */
    public static Intent pickPhoto(Activity activity, View button) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        button.performClick();
        idle(100);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return picker.intent;
    }

    /** The texts shown on the activity's screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Signs a new employer up on the server's replacement, as the quick set-up pages do, and stores
     * it as the app does after sign-up, so the app starts signed in.
     */
    public static Employer signUp(String email, String password) throws IOException {
        String token = call("PUT", "onboard/create", "{\"accountType\":\"employer\"}", null).get("sessionToken").getAsString();
        call("POST", "onboard/update", "{\"businessName\":\"Harbour Cafe\"}", token);
        call("POST", "onboard/update", "{\"email\":\"" + email + "\"}", token);
        call("POST", "onboard/update", "{\"password\":\"" + password + "\"}", token);
        call("POST", "onboard/update", "{\"fullName\":\"Jane Citizen\",\"phone\":\"0412345678\"}", token);
        Employer employer = new Gson().fromJson(call("POST", "onboard/finish", "", token).get("employer"), Employer.class);
        Application.instance.preferences.setOnboardToken(token);
        Application.instance.preferences.setOnboardEmployer(employer);
        return employer;
    }

    /** One call to the server's replacement with the given session; the JSON answer. */
    public static JsonObject call(String method, String path, String json, String session) throws IOException {
        Request.Builder request = new Request.Builder().url("http://localhost:" + port() + "/" + path)
                .method(method, json.isEmpty() && method.equals("GET") ? null
                        : RequestBody.create(MediaType.parse("application/json"), json));
        if (session != null) {
            request.header("SessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
