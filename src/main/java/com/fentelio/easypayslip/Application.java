package com.fentelio.easypayslip;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;

import com.facebook.stetho.Stetho;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.Preferences;
import com.jalvefen.stetho.couchbase.CouchbaseInspectorModulesProvider;

import java.util.UUID;

import io.branch.referral.Branch;

/**
 * Holds the app-wide preferences and analytics, reached through the static instance, and does
 * the one-time set-up of the libraries.
 */
public class Application extends android.app.Application {

    public static Application instance;

    public Preferences preferences;
    public Analytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = new Preferences(this);

        CustomImageLoader.init(this);
        Branch.setAPIUrl(getString(R.string.BRANCH_API_URL));
        Branch.getAutoInstance(this);

        // MyFirebaseMessagingService posts to a channel whose id is the app name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        Stetho.initialize(Stetho.newInitializerBuilder(this)
                .enableWebKitInspector(new CouchbaseInspectorModulesProvider(this))
                .build());

        analytics = new Analytics(this, this);
    }

    /**
     * A random id made on first use and kept in the app's preferences file, so it stays the same
     * until the app data is cleared.
     */
    public String getDeviceId_2() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + ".preferences", MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }
}
