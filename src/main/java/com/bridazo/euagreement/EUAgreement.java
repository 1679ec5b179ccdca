/*
 * Shows a consent screen and decides whether the user counts as EU by checking the SIM country,
 * then the network country, then the time zone. The result is stored under uzytkownikUE in the
 * USTAWIENIA preferences. Accepting stores zatwierdzoneUEA and launches the activity named by the
 * nazwa.klasy manifest meta-data. When consent is already stored, or the user is judged non-EU,
 * that launch happens straight from onCreate. A failed SIM read, a failed network read, a time
 * zone ID under ten characters or a failed time zone read leaves the user treated as EU.
 */
package com.bridazo.euagreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lansabex.zoom.R;

import java.util.TimeZone;

public class EUAgreement extends AppCompatActivity {
	public ApplicationInfo applicationInfo = null;
	/**
	 * Shared by onCreate and the accept button's listener; each write below is followed by apply,
	 * which saves asynchronously.
	 */
	public SharedPreferences.Editor editor;
	/**
	 * Filled from the manifest meta-data in onCreate; startNextActivity reads it, so it is only
	 * usable once onCreate has set it.
	 */
	public Bundle metaData = null;

	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before the setContentView call below, which is why it
		// runs this early.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences sharedPrefs = getSharedPreferences("USTAWIENIA", MODE_PRIVATE);
		editor = sharedPrefs.edit();
		// Read before any work; even when true, the checks and layout setup below still run before
		// the screen is skipped at the end.
		boolean open = sharedPrefs.getBoolean("zatwierdzoneUEA", false);

		setContentView(R.layout.okno_uea);

		// Starts true and is set false only at the end of the check block; every break check exits
		// with it still true.
		boolean isEU = true;
		// stays true unless a check finished without finding any EU hint
		boolean undetermined = true;

		// Any EU hit breaks out of this labelled block, skipping the remaining steps and the final
		// decision.
		check:
		{
			// step 1 (SIM country)
			try {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

				String simCountry = telephonyManager.getSimCountryIso();
				// An empty or malformed code fails the length test and counts as a non-EU answer,
				// so it reaches undetermined = false.
				if (simCountry != null && simCountry.length() == 2
						&& EuCountry.isEuCountry(simCountry.toUpperCase())) {
					Log.v("EUcheck", "is EU User (sim)");
					break check;
				}
				// Reached only when the SIM lookup completed without an EU match; this is the only
				// line that clears undetermined.
				undetermined = false;
			} catch (Exception e1) {
				// SIM country could not be read
			}

			// step 2 (network country, skipped for CDMA and devices without radio)
			try {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// For CDMA phones and devices without a phone radio, the network country is not
				// consulted and undetermined keeps its value from step 1.
				if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA
						&& tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
					String networkCountry = tm.getNetworkCountryIso();

					if (networkCountry != null && networkCountry.length() == 2
							&& EuCountry.isEuCountry(networkCountry.toUpperCase())) {
						Log.v("EUcheck", "is EU User (network)");
						break check;
					}
				}
			} catch (Exception e2) {
				// A failure here restores doubt even if step 1 had cleared it.
				undetermined = true;
			}

			// step 3 (time check)
			try {
				String tz = TimeZone.getDefault().getID().toLowerCase();
				// IDs shorter than ten characters, e.g. "utc" (3), set undetermined.
				// "europe/warsaw" (13) passes the length test and matches "euro". A long
				// non-matching ID such as "america/new_york" changes nothing.
				if (tz.length() >= 10) {
					if (tz.contains("euro")) {
						Log.v("EUcheck", "is EU User (time)");
						break check;
					}
				} else {
					undetermined = true;
				}
			} catch (Exception e4) {
				undetermined = true;
			}

			// Trace: SIM "us" clears undetermined, and network "us" plus zone "america/new_york"
			// leave it clear, so isEU becomes false. With zone "utc" instead, it stays true and
			// the err line is logged.
			if (!undetermined) {
				isEU = false;
			} else {
				Log.v("EUcheck", "is EU User (err)");
			}
		}

		// Stored whatever the outcome and before the screen may be skipped, so later readers of
		// uzytkownikUE see this launch's result.
		editor.putBoolean("uzytkownikUE", isEU);
		editor.apply();

		Button rozpocznijButton = findViewById(R.id.button2);
		rozpocznijButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Written before launching, so the next onCreate finds open true and moves
				// straight on.
				editor.putBoolean("zatwierdzoneUEA", true);
				editor.apply();

				startNextActivity();
			}
		});

		Button anulujButton = findViewById(R.id.button1);
		// MULTIPLY with grey darkens the background's existing colours.
		anulujButton.getBackground().setColorFilter(Color.GRAY,
				PorterDuff.Mode.MULTIPLY);
		anulujButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves without storing consent, so the screen returns on the next launch unless
				// the user is then judged non-EU.
				finish();//zakoncz
			}
		});

		TextView tresc = findViewById(R.id.textView1);
		tresc.setMovementMethod(LinkMovementMethod.getInstance());

		TextView tytulHead = findViewById(R.id.textView3);
		String dopisek = getResources().getString(R.string.dopisek);
		tytulHead.setText(tytulHead.getText()+" - "+dopisek);

		try {
			applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) { //NOSONAR
			e.printStackTrace();
		}
		// eu.opcja picks the consent text below and nazwa.klasy names the activity launched next.
		metaData=applicationInfo.metaData;
		String opcja = metaData.getString("eu.opcja");
		// textView1 is the same view as tresc, so either branch replaces the layout's text; any
		// other opcja value keeps it.
		TextView head = findViewById(R.id.textView1);
		if(opcja!=null && opcja.equals("appbrain")){
			String napis = getResources().getString(R.string.info_eua_appbrain);
			head.setText(napis);
		}
		if(opcja!=null && opcja.equals("heyzap")) {
			String napis = getResources().getString(R.string.info_eua_heyzap);
			// This text is parsed as HTML so its markup renders, and the movement method is set
			// again so its links respond to taps.
			head.setText(Html.fromHtml(napis));
			head.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Runs only after both listeners are wired and the EU result is saved.
		if(open || !isEU) startNextActivity();
	}

	public final void startNextActivity() {
		try {
			// Class.forName resolves the meta-data string, so it must be a fully qualified class
			// name. A missing key passes null, which throws NullPointerException; that is caught
			// like an unknown name, and nothing starts.
			startActivity(new Intent(EUAgreement.this, Class.forName(metaData.getString("nazwa.klasy"))));
		} catch(NullPointerException e){
			e.printStackTrace(); //NOSONAR
		} catch (ClassNotFoundException e) {
			e.printStackTrace(); //NOSONAR
		}
		// finish runs whether or not the launch succeeded, so this activity closes on every path.
		finish();
	}

	public enum EuCountry { // two-letter country codes treated as EU
		AT,BE,BG,HR,CY,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,GB,
		GF,PF,TF,
		EL,UK,ME,IS,AL,RS,TR,MK;

		/**
		 * Case-insensitive scan of every constant name: "pl" matches PL, while "US" or null
		 * matches none and returns false.
		 */
		public static boolean isEuCountry(String countryCode) {
			for (EuCountry cc : EuCountry.values()) {
				if (cc.name().equalsIgnoreCase(countryCode)) {
					return true;
				}
			}
			return false;
		}
	}
}
