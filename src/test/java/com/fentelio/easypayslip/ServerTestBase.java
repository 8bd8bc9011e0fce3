package com.fentelio.easypayslip;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.fentelio.easypayslip.api.ApiClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubapi.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Tests of the app against the server's replacement, started fresh for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(TestSupport.port());
        }
    }

    /** FileProvider keeps its folders in a static map, but each test has its own files folder. */
    @Before
    public void forgetSharedFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Ends the test only once the app has no request in flight and their callbacks have run. Each
     * test has its own Application, but the app's OkHttp client and the main looper outlive it: a
     * late reply would run its callback in the next test, whose preferences it would change (such
     * as SettingsFragment storing the earlier employer through Application.instance).
     */
    @After
    public void awaitRequests() throws InterruptedException {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getNewClient().callFactory()).dispatcher();
        TestSupport.waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * A fresh server whose latest and lowest supported app versions are the given ones, once the
     * app's requests to the old one have ended; stopServer ends it.
     */
    protected void restartServer(String latest, String lowest) throws InterruptedException {
        awaitRequests();
        server.stop();
        server = ApiServer.start(TestSupport.port(), latest, lowest);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
