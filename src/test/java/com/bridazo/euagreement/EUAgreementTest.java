/*
 * Robolectric tests of the EUAgreement consent screen. open() fakes the SIM country, network
 * country, phone type and default time zone, then builds the screen. Whether the screen stays open
 * tells whether the user was judged to be in the EU, and that verdict is checked against the
 * uzytkownikUE flag in the USTAWIENIA preferences. Accepting stores zatwierdzoneUEA, and the
 * eu.opcja manifest meta-data picks the body text.
 */
package com.bridazo.euagreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.lansabex.zoom.*;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class EUAgreementTest {
    Application app;
    SharedPreferences prefs;
    ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("USTAWIENIA", 0);
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    EUAgreement open(String sim, String network, int phoneType, String timeZone) {
        telephony.setSimCountryIso(sim);
        telephony.setNetworkCountryIso(network);
        telephony.setPhoneType(phoneType);
        // TimeZone.setDefault changes the default for the whole JVM, so each case sets it again
        // instead of relying on an earlier one.
        TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
        return Robolectric.buildActivity(EUAgreement.class).setup().get();
    }

    boolean staysForEu(String sim, String network, int phoneType, String timeZone) {
        EUAgreement screen = open(sim, network, phoneType, timeZone);
        // Staying open and the stored flag must agree, so a case fails if the screen stays without
        // recording an EU user, or the reverse.
        assertEquals(!screen.isFinishing(), prefs.getBoolean("uzytkownikUE", false));
        return !screen.isFinishing();
    }

    @Test
    public void euChecks() {
        int gsm = TelephonyManager.PHONE_TYPE_GSM;
        assertTrue("EU SIM", staysForEu("de", "us", gsm, "America/New_York"));
        assertTrue("EU network", staysForEu("us", "fr", gsm, "America/New_York"));
        // Same SIM and network as the EU-network case but with a CDMA phone: the network country
        // is no longer looked at, so the screen closes.
        assertFalse("CDMA skips the network", staysForEu("us", "fr", TelephonyManager.PHONE_TYPE_CDMA, "America/New_York"));
        assertTrue("European time zone", staysForEu("us", "us", gsm, "Europe/Warsaw"));
        // A UTC zone with a non-EU SIM and network still keeps the screen open.
        assertTrue("short time zone is undetermined", staysForEu("us", "us", gsm, "UTC"));
        assertFalse("outside the EU", staysForEu("us", "us", gsm, "America/New_York"));
    }

    @Test
    public void acceptOpensTheNamedScreenAndIsRemembered() {
        EUAgreement screen = open("de", "de", TelephonyManager.PHONE_TYPE_GSM, "Europe/Berlin");
        TextView title = screen.findViewById(R.id.textView3);
        assertEquals("Privacy - " + app.getString(R.string.dopisek), title.getText().toString());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.button2).performClick();
        assertTrue(prefs.getBoolean("zatwierdzoneUEA", false));

        // Built without open(), so the German SIM and Berlin zone from above still apply. With
        // acceptance stored, the new instance finishes and starts SplashActivity.
        EUAgreement again = Robolectric.buildActivity(EUAgreement.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelCloses() {
        EUAgreement screen = open("de", "de", TelephonyManager.PHONE_TYPE_GSM, "Europe/Berlin");
        screen.findViewById(R.id.button1).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(prefs.getBoolean("zatwierdzoneUEA", false));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void optionPicksTheBody() throws Exception {
        TestSupport.server();
        // The manifest's option, heyzap: HTML whose link works.
        TextView body = open("de", "de", TelephonyManager.PHONE_TYPE_GSM, "Europe/Berlin").findViewById(R.id.textView1);
        // The heyzap body is rendered from HTML, so its link becomes a single URLSpan and no raw
        // <a tag remains in the text.
        URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
        assertEquals(1, links.length);
        HttpURLConnection page = (HttpURLConnection) new URL(links[0].getURL()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertFalse(body.getText().toString().contains("<a"));

        // Edits the installed package's meta-data in place, so the next screen built reads the new
        // eu.opcja value.
        metaData().putString("eu.opcja", "appbrain");
        body = Robolectric.buildActivity(EUAgreement.class).setup().get().findViewById(R.id.textView1);
        assertEquals(app.getString(R.string.info_eua_appbrain), body.getText().toString());

        metaData().putString("eu.opcja", "other");
        body = Robolectric.buildActivity(EUAgreement.class).setup().get().findViewById(R.id.textView1);
        // An unrecognised value such as other gives this default English text.
        assertTrue(body.getText().toString().startsWith("This app shows ads. Tap Accept"));
    }

    android.os.Bundle metaData() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }
}
