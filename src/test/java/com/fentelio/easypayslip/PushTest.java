/*
 * Checks how the app shows pushes. The Firebase messaging service named in the manifest is created
 * as the system would create it and fed a notification message and a data-only message. A
 * Mixpanel-style receive broadcast is also sent. All checks read the one ShadowNotificationManager
 * kept as a field.
 */
package com.fentelio.easypayslip;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import com.fentelio.easypayslip.activity.LauncherActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: Firebase Cloud Messaging and Mixpanel's push broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows the system notification manager, so every notification posted during the test can be
     * read back.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));

    /** The manifest's service for Firebase messages, created as the system would. */
    @SuppressWarnings("unchecked")
    private FirebaseMessagingService messagingService() throws Exception {
        // The service is found by its action, limited to this package, which keeps the test tied
        // to what the manifest declares.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertNotNull("no service for Firebase messages in the manifest", service);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.serviceInfo.name);
        // create runs the service's onCreate before any message is handed to it.
        return (FirebaseMessagingService) Robolectric.buildService(type, event).create().get();
    }

    @Test
    public void aNotificationMessageIsShownAndOpensTheApp() throws Exception {
        Bundle payload = new Bundle();
        // The two keys set here make this a notification message, which the assertions below
        // expect the service to show.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.body", "Your pay run is ready");
        messagingService().onMessageReceived(new RemoteMessage(payload));

        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your pay run is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel id is the app-name string, and the channel must actually have
        // been created.
        assertEquals(app.getString(R.string.app_name), notification.getChannelId());
        assertNotNull("the channel is not created", app.getSystemService(NotificationManager.class).getNotificationChannel(app.getString(R.string.app_name)));
        // Tapping the notification opens the launcher.
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() throws Exception {
        // A message built with only a data entry must post nothing.
        messagingService().onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("payRun", "ready").build());
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void aMixpanelPushIsShownWithTheRoundLauncherIcon() {
        // The category is the app's package name, so receivers registered for this package pick
        // the broadcast up.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName())
                .putExtra("mp_message", "Time to run payroll"));
        // Draining the main looper lets the broadcast receivers run.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Time to run payroll", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher_round, shown.get(0).getSmallIcon().getResId());
    }
}
