/*
 * Robolectric tests of the main menu, run against the AppServer that TestSupport.server() returns.
 * setUp saves the AppPrefs values the menu reads: the developer name, the privacy URL and the
 * three Facebook placement ids. viewed() turns the next started intent into the URL it opens. The
 * tests cover the menu links, the banner and native ads, the one-time install count, the promo
 * image and the permission request.
 */
package com.lansabex.zoom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdScrollView;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        AppPrefs.setString(app, "More_Apps", "Lansabex");
        AppPrefs.setString(app, "PrivacyPolicy", "http://appserver.example/privacy.html");
        AppPrefs.setString(app, "FB_Inter_id", "inter");
        AppPrefs.setString(app, "FB_Banner_id", "banner");
        AppPrefs.setString(app, "FB_Nattve_id", "native");
    }

    MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Asserts that the intent is ACTION_VIEW and returns its data, so each click check compares
     * only the opened URL.
     */
    String viewed(MainActivity menu) {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void menuEntries() {
        MainActivity menu = menu();
        // Drops the intents started while the menu was set up, so viewed() reads the one each
        // click starts.
        shadowOf(app).clearNextStartedActivities();
        menu.rateLayout.performClick();
        // Rate is built from the app's own package name, More from More_Apps, and Privacy from
        // PrivacyPolicy as set in setUp.
        assertEquals("https://play.google.com/store/apps/details?id=com.lansabex.zoom", viewed(menu));
        menu.moreLayout.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Lansabex", viewed(menu));
        menu.privacyLayout.performClick();
        assertEquals("http://appserver.example/privacy.html", viewed(menu));
        // Online the interstitial is shown and dismissed first; offline the magnifier opens at once.
        menu.startLayout.performClick();
        assertEquals(ZoomActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        TestSupport.offline();
        menu.startLayout.performClick();
        assertEquals(ZoomActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerAndNativeAds() {
        MainActivity menu = menu();
        ViewGroup banner = menu.findViewById(R.id.adViewContainer);
        assertEquals("banner", ((AdView) banner.getChildAt(0)).placementId);
        ViewGroup row = menu.findViewById(R.id.hscrollContainer);
        assertTrue(row.getChildAt(0) instanceof NativeAdScrollView);

        // With an empty native id, a new menu leaves the row empty instead of adding a scroll
        // view.
        AppPrefs.setString(app, "FB_Nattve_id", "");
        row = menu().findViewById(R.id.hscrollContainer);
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void installCountIsSentOnTheFirstRunOnly() throws Exception {
        TestSupport.offline();
        int before = server.installCount(app.getPackageName());
        menu();
        // The count arrives in the background, so the test polls instead of checking right away.
        TestSupport.waitFor("the install count", () -> server.installCount(app.getPackageName()) > before);
        menu();
        // Gives a second send, if any, time to arrive; exactly one increase shows that the second
        // run sent nothing.
        Thread.sleep(300);
        assertEquals(before + 1, server.installCount(app.getPackageName()));
    }

    @Test
    public void promoImageFromTheServer() throws Exception {
        MainActivity menu = menu();
        TestSupport.waitFor("the promo image", () -> menu.serverImage.getDrawable() != null);
        shadowOf(app).clearNextStartedActivities();
        menu.serverImage.performClick();
        assertEquals("market://details?id=com.lansabex.torch", viewed(menu));

        java.io.File records = server.dataDir;
        // An empty temporary data directory leaves the server with no record to return, so the
        // menu must show the Failed toast. The finally block restores the real directory.
        server.dataDir = Files.createTempDirectory("norecord").toFile();
        try {
            menu();
            TestSupport.waitFor("the failure", () -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.dataDir = records;
        }
    }

    @Test
    public void permissionsAskedUntilBothAreGranted() {
        TestSupport.offline();
        MainActivity menu = menu();
        assertNotNull(shadowOf(menu).getLastRequestedPermission());
        // Request code 1 with every result 0 (PERMISSION_GRANTED) toasts Granted; with {0, -1} it
        // toasts Denied.
        menu.onRequestPermissionsResult(1, new String[2], new int[]{0, 0});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        menu.onRequestPermissionsResult(1, new String[2], new int[]{0, -1});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());

        // Storage alone still leads to a request; only once camera is granted too does a new menu
        // ask for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNotNull(shadowOf(menu()).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity granted = menu();
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
    }
}
