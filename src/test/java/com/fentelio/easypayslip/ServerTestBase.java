package com.fentelio.easypayslip;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubapi.ApiServer;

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

    /** A fresh server whose latest and lowest supported app versions are the given ones; stopServer ends it. */
    protected static void restartServer(String latest, String lowest) {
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
