/*
 * Checks the app's analytics through the real Mixpanel instance and its SQLite store, which the
 * tests read directly. Mixpanel writes that store on its own worker, so every check on stored
 * messages polls with waitFor, and queued throws until the database exists. The first test signs
 * an employer out by clearing stored data and expects the welcome screen to reset the identity. It
 * then signs in through the UI and checks the identity and the profile update. The second pages
 * the welcome slider and checks one screen event per slide.
 */
package com.fentelio.easypayslip;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daimajia.slider.library.SliderLayout;
import com.fentelio.easypayslip.activity.LauncherActivity;
import com.fentelio.easypayslip.activity.WelcomeActivity;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.view.ZTextInputLayout;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.fentelio.easypayslip.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Analytics as Application makes it, over the real Mixpanel library: what it queues for sending
 * (Mixpanel's own store; its endpoints point at this machine and take nothing) and its identity.
 */
public class AnalyticsTest extends ServerTestBase {

    /**
     * Shared by all tests through the Application singleton.
     */
    private final MixpanelAPI mixpanel = Application.instance.analytics.getMixpanel();

    /** The messages Mixpanel holds in its store's table, oldest first. */
    private static List<JSONObject> queued(String table) throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        // Opened read-only so reading never changes Mixpanel's store; this throws while the file
        // does not yet exist.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Application.instance.getDatabasePath("mixpanel").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The table name is joined into the SQL; only "events" and "people" are passed. Ordering
        // by _id gives insertion order.
        try (Cursor cursor = db.rawQuery("SELECT data FROM " + table + " ORDER BY _id", null)) {
            while (cursor.moveToNext()) messages.add(new JSONObject(cursor.getString(0)));
        } finally {
            db.close();
        }
        return messages;
    }

    private static List<String> events() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : queued("events")) names.add(event.getString("event"));
        return names;
    }

    /** Waits until Mixpanel's worker has stored these events (its store may not exist yet). */
    private static void waitForEvents(List<String> names) throws InterruptedException {
        waitFor(() -> {
            try {
                // containsAll ignores order, duplicates and other events.
                return events().containsAll(names);
            } catch (Exception e) {
                // A missing store or table just means the events are not stored yet.
                return false;
            }
        });
    }

    @Test
    public void signOutOnWelcomeAndSignInIdentifyTheEmployer() throws Exception {
        Employer employer = TestSupport.signUp("owner@example.com", "secret123");
        // Clears the stored employer so the launch starts signed out; the next activity is taken
        // as the welcome screen.
        Application.instance.preferences.setEmployerData(null);
        // Taken before the launch so the reset shows up as a change.
        String before = mixpanel.getDistinctId();
        TestSupport.launch(LauncherActivity.class, null);
        Activity welcome = TestSupport.launchNext();
        assertNotEquals("the welcome screen resets the identity", before, mixpanel.getDistinctId());
        assertNull(mixpanel.getPeople().getDistinctId());

        welcome.findViewById(R.id.welcome_signInButton).performClick();
        Activity login = TestSupport.launchNext();
        ((ZTextInputLayout) login.findViewById(R.id.signIn_emailEditText)).setText("owner@example.com");
        ((ZTextInputLayout) login.findViewById(R.id.signIn_passwordEditText)).setText("secret123");
        login.findViewById(R.id.signIn_okButton).performClick();
        // Sign-in replies asynchronously, so the identity is polled.
        waitFor(() -> employer.id.equals(mixpanel.getDistinctId()));
        assertEquals(employer.id, mixpanel.getPeople().getDistinctId());

        // A one-element array lets the lambda hand out the update it finds.
        JSONObject[] set = new JSONObject[1];
        waitFor(() -> {
            try {
                // Later $set updates overwrite earlier ones, so the newest is kept.
                for (JSONObject update : queued("people")) if (update.has("$set")) set[0] = update;
            } catch (Exception e) {
                return false;
            }
            return set[0] != null;
        });
        assertEquals(employer.id, set[0].getString("$distinct_id"));
        assertEquals("owner@example.com", set[0].getJSONObject("$set").getString("$email"));
        assertEquals("Jane", set[0].getJSONObject("$set").getString("$first_name"));
        // Only its presence is checked.
        assertTrue(set[0].getJSONObject("$set").has("$first_app_open_date"));
        assertEquals("Free trial Active", set[0].getJSONObject("$set").getString("$subscription_status"));
    }

    @Test
    public void eachWelcomeSlideIsTrackedAsItsOwnScreen() throws Exception {
        WelcomeActivity welcome = TestSupport.launch(WelcomeActivity.class, null);
        SliderLayout slider = welcome.findViewById(R.id.welcome_slider);
        // Positions count from zero, so positions 1 to 5 are slides 2 to 6 and their events; the
        // first slide is not checked.
        for (int position = 1; position < 6; position++) slider.setCurrentPosition(position);
        waitForEvents(List.of("WC_2.Screen", "WC_3.Screen", "WC_4.Screen", "WC_5.Screen", "WC_6.Screen"));
    }
}
