package com.lansabex.zoom;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The app server stand-in on port 80 for every test, and waiting for work on other threads. */
public final class TestSupport {
    public static AppServer server;

    /**
     * Started once on port 80 and reused by every test; synchronized so two first calls can't
     * start two servers. Whoever changes its state must restore it.
     */
    public static synchronized AppServer server() throws IOException {
        if (server == null) {
            server = new AppServer(new File("stubs/appserver")).start(80);
        }
        return server;
    }

    public static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock, because the awaited work runs on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Runs tasks other threads posted to the main thread, then sleeps so those threads get
            // time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
