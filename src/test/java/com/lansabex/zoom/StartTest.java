/*
 * Follows the launch path one screen at a time: each hop asserts that the queued intent names the
 * expected activity, then builds the next activity from that same intent so any extras carry over.
 * The println lines only trace screens in the test output; the assertions carry the checks. The
 * splash hop reuses the looper-and-poll pattern from SplashActivityTest.
 */
package com.lansabex.zoom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridazo.euagreement.EUAgreement;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start, as a new user goes through it: the launcher's consent screen, Accept, the
 * splash with the app server's details and the interstitial, then the menu. README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherConsentSplashMenu() throws Exception {
        // Started first because the splash, two screens later, makes its request to this server;
        // only the running server matters here, so the return value is unused.
        TestSupport.server();
        // Pins the default zone so the run does not depend on the host machine's time zone
        // setting.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher from the manifest instead of naming it, so the check at the next
        // step fails if a different activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(EUAgreement.class, launcher);

        Activity consent = Robolectric.buildActivity(launcher, launch).setup().get();
        TextView title = consent.findViewById(R.id.textView3);
        System.out.println("Screen: " + title.getText());
        // performClick returns true only when a click listener is attached, so this also proves
        // the Accept button is wired.
        assertTrue(consent.findViewById(R.id.button2).performClick());
        System.out.println("Tapped: Accept");
        assertTrue(consent.isFinishing());

        Intent toSplash = shadowOf(consent).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup();
        System.out.println("Screen: splash");
        // As in runSplash: advance one second of looper time, then poll because the server reply
        // may finish off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor("the menu", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);

        Intent toMenu = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMenu.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, toMenu).setup().get();
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        assertTrue(menu.startLayout.isShown());
        System.out.println("Screen: menu (Start, Rate, More apps, Privacy)");
    }
}
