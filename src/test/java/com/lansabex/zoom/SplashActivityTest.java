/*
 * Drives the splash screen against the local app server and checks that every path ends by
 * starting the menu and finishing the splash. The server is one static instance shared by all
 * tests, so setUp keeps its data directory and tearDown restores it after a test points it
 * elsewhere. runSplash is the common path: it builds the activity, advances the main looper, polls
 * until an activity start is queued, then asserts its target. Each test then checks what was saved
 * in AppPrefs after an online, a failed or partial, or an offline start.
 */
package com.lansabex.zoom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import appserver.AppServer;
import unnamed.AppPrefs;
import unnamed.PushService;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app;
    AppServer server;
    File records;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        records = server.dataDir;
    }

    @After
    public void tearDown() {
        // Without this, every later test would read records from the empty temporary folder,
        // because TestSupport.server() hands back the same instance.
        server.dataDir = records;
    }

    SplashActivity runSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-thread messages due within one second; the network reply may arrive on another
        // thread, so the poll below keeps idling until a start is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor("the menu", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
        return splash;
    }

    @Test
    public void onlineSavesTheDetailsThenOpensTheMenu() throws Exception {
        runSplash();
        assertEquals("123456789012", PushService.senderId);
        assertEquals("00000000-0000-0000-0000-000000000001", PushService.appId);
        String[][] saved = {{"App_id", "admob_app_id"}, {"Ad_Banner_id", "admob_banner"}, {"Ad_Inter_id", "admob_inter"},
                {"Ad_Native_id", "admob_native"}, {"FB_Banner_id", "fb_banner"}, {"FB_Inter_id", "fb_inter"},
                {"FB_Nattve_id", "fb_native"}, {"StartAppId", "startapp_id"}, {"More_Apps", "more_apps"},
                {"PrivacyPolicy", "privacy_policy"}, {"Ad_Status", "status"}};
        java.util.Properties record = server.record(app.getPackageName());
        for (String[] pair : saved) {
            // Each pair maps a preference key to the server property it must be copied from; the
            // key doubles as the assertion message, so a failure names the field.
            assertEquals(pair[0], record.getProperty(pair[1]), AppPrefs.getString(app, pair[0], null));
        }
    }

    @Test
    public void failedRequestOrBadRecordStillOpensTheMenu() throws Exception {
        // An empty folder gives the server no record for this package, so no Ad_Status is expected
        // to be saved.
        server.dataDir = Files.createTempDirectory("norecord").toFile();
        runSplash();
        assertNull(AppPrefs.getString(app, "Ad_Status", null));

        File partial = new File(server.dataDir, app.getPackageName() + ".properties");
        // A record holding only status is expected to save nothing, not a partial set of keys.
        Files.write(partial.toPath(), "status=1\n".getBytes());
        runSplash();
        assertNull(AppPrefs.getString(app, "Ad_Status", null));
    }

    @Test
    public void offlineOpensTheMenuWithoutARequest() throws Exception {
        // Clearing the active network makes the splash see no connection.
        TestSupport.offline();
        runSplash();
        assertNull(AppPrefs.getString(app, "Ad_Status", null));
    }
}
