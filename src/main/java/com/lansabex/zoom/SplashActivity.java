/*
 * Shows a full-screen splash, initialises PushService from the app's manifest meta-data, then
 * after one second either fetches the app's ad and link settings from the server or goes straight
 * on. A successful reply is copied into AppPrefs under the keys MainActivity later reads. Success
 * and both failure paths all end in openMainActivity. That method shows an interstitial through
 * AdHelper when online and starts MainActivity from its callback, then finishes the splash so back
 * cannot return to it.
 */
package com.lansabex.zoom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AppPrefs;
import unnamed.PushService;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The new builder inherits the current builder's display option when that builder asks to
        // keep it, then becomes the active builder; its context is taken out and cleared before
        // init uses it.
        PushService.InitBuilder builder = PushService.startInit(SplashActivity.this);
        if (PushService.currentBuilder().keepDisplayOption) {
            builder.displayOption = PushService.currentBuilder().displayOption;
        }
        PushService.initBuilder = builder;
        Context currContext = builder.context;
        builder.context = null;
        // Any failure here, including a null metaData bundle when the manifest has no meta-data,
        // is printed and ignored, so the splash still moves on.
        try {
            ApplicationInfo ai = currContext.getPackageManager().getApplicationInfo(currContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // A value longer than four characters loses its first four; an eight-character value
            // keeps its last four. Shorter or missing values pass through unchanged.
            String str = bundle.getString("onesignal_google_project_number");
            if (str != null && str.length() > 4)
                str = str.substring(4);
            final String gcmSenderId = str;
            final String oneSignalAppId = bundle.getString("onesignal_app_id");
            PushService.init(currContext, gcmSenderId, oneSignalAppId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Delay in milliseconds. The Handler is created on the main thread, so run executes there.
        int SPLASH_TIME_OUT = 1000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AdHelper.isInternetOn(SplashActivity.this)) {
                    getAppDetails();
                }else {
                    openMainActivity();
                }
            }
        }, SPLASH_TIME_OUT);

    }

    public final void openMainActivity() {
        // Connectivity is checked again at the moment of leaving, independent of the check made
        // when the delay ended.
        if(AdHelper.isInternetOn(SplashActivity.this)) {
            AdHelper.getInstance().loadintertialads(SplashActivity.this, new AdHelper.AdCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            });
        }else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    public void getAppDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Sends request_for=details plus the package name; the reply is read as a JSON object
        // keyed 0, 1, 2 and so on, each entry holding the eleven settings read below.
        params.put("request_for", "details");
        params.put("app_package", getPackageName());
        client.post("http://appserver.example/api.php?", params, new JsonHttpResponseHandler() {
            // Both failure overloads move on to MainActivity, so neither a server error nor a
            // non-JSON body leaves the splash stuck.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                openMainActivity();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                openMainActivity();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject serverResp) {
                Log.e("Response", serverResp.toString());
                // Each entry overwrites the same keys, so with several entries the last complete
                // one wins. Every field is read before the first setString, so an entry missing
                // any field stores nothing and earlier values stay.
                for (int i = 0; i < serverResp.length(); i++) {
                    try {

                        String admobAppId = serverResp.getJSONObject(String.valueOf(i)).getString("admob_app_id");
                        String admobBanner = serverResp.getJSONObject(String.valueOf(i)).getString("admob_banner");
                        String admobInter = serverResp.getJSONObject(String.valueOf(i)).getString("admob_inter");
                        String admobNative = serverResp.getJSONObject(String.valueOf(i)).getString("admob_native");
                        String fbBanner = serverResp.getJSONObject(String.valueOf(i)).getString("fb_banner");
                        String fbInter = serverResp.getJSONObject(String.valueOf(i)).getString("fb_inter");
                        String fbNative = serverResp.getJSONObject(String.valueOf(i)).getString("fb_native");
                        String startAppId = serverResp.getJSONObject(String.valueOf(i)).getString("startapp_id");
                        String moreAppsId = serverResp.getJSONObject(String.valueOf(i)).getString("more_apps");
                        String privacyPolicy = serverResp.getJSONObject(String.valueOf(i)).getString("privacy_policy");
                        String appStatus = serverResp.getJSONObject(String.valueOf(i)).getString("status");
                        AppPrefs.setString(SplashActivity.this, "App_id", admobAppId);
                        AppPrefs.setString(SplashActivity.this, "Ad_Banner_id", admobBanner);
                        AppPrefs.setString(SplashActivity.this, "Ad_Inter_id", admobInter);
                        AppPrefs.setString(SplashActivity.this, "Ad_Native_id", admobNative);
                        AppPrefs.setString(SplashActivity.this, "FB_Banner_id", fbBanner);
                        AppPrefs.setString(SplashActivity.this, "FB_Inter_id", fbInter);
                        // The key spelling here must match the one MainActivity reads.
                        AppPrefs.setString(SplashActivity.this, "FB_Nattve_id", fbNative);
                        AppPrefs.setString(SplashActivity.this, "StartAppId", startAppId);
                        AppPrefs.setString(SplashActivity.this, "More_Apps", moreAppsId);
                        AppPrefs.setString(SplashActivity.this, "PrivacyPolicy", privacyPolicy);
                        AppPrefs.setString(SplashActivity.this, "Ad_Status", appStatus);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
                // Called once after the loop whatever was stored, so MainActivity's onCreate reads
                // the values just saved.
                openMainActivity();
            }

        });

    }

}
