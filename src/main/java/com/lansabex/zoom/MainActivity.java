/*
 * Builds the home screen. It reads ad unit ids, the privacy policy address and a developer id from
 * AppPrefs, which SplashActivity fills from the server. When AdHelper reports a connection it
 * shows a banner and a scrolling strip of native ads. Four tap areas open the store page, the zoom
 * screen, the developer page and the privacy policy. On first launch it sets a flag in the
 * package-named SharedPreferences and posts the package name to an install counter on a background
 * task. It also requests storage and camera permission and fetches a promo image whose tap opens a
 * store listing.
 */
package com.lansabex.zoom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AppPrefs;

public class MainActivity extends AppCompatActivity {

    public LinearLayout rateLayout, startLayout, privacyLayout, moreLayout;
    public Activity activity;
    public Context context;
    public ImageView serverImage;
    public AdView bannerAdView;
    public NativeAdsManager nativeAdsManager;
    public NativeAdScrollView nativeAdScrollView;
    /**
     * Filled in onCreate from AppPrefs with null as the default, so each stays null until a server
     * response has been stored by SplashActivity; the click handlers and ad views use them as they
     * are.
     */
    public String privacyPolicyUrl, moreAppsId, startAppId, fbNativeId, fbBannerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = MainActivity.this;
        activity = MainActivity.this;
        privacyPolicyUrl = AppPrefs.getString(this, "PrivacyPolicy", null);
        moreAppsId = AppPrefs.getString(this, "More_Apps", null);
        startAppId = AppPrefs.getString(this, "StartAppId", null);
        fbNativeId = AppPrefs.getString(this, "FB_Nattve_id", null);
        fbBannerId = AppPrefs.getString(this, "FB_Banner_id", null);
        // Started before any view is wired, with whatever id is stored, which is null on a launch
        // where no server details were ever saved.
        StartAppSDK.init(this, startAppId, false);
        rateLayout = findViewById(R.id.li_rate);
        startLayout = findViewById(R.id.li_start);
        privacyLayout = findViewById(R.id.li_privacy);
        moreLayout = findViewById(R.id.li_more);
        serverImage = findViewById(R.id.imgserver);
        // Both ad formats are requested only when AdHelper reports a connection; otherwise
        // bannerAdView and nativeAdsManager stay null.
        if (AdHelper.isInternetOn(MainActivity.this)) {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            bannerAdView = new AdView(MainActivity.this, fbBannerId, AdSize.BANNER_320_50);
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();

            // Asks for up to 5 native ads; the scroll view is built and added only in onAdsLoaded,
            // so an error leaves the horizontal container untouched.
            nativeAdsManager = new NativeAdsManager(MainActivity.this, fbNativeId, 5);
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    nativeAdScrollView = new NativeAdScrollView(MainActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_400);
                    LinearLayout nativeAdContainer = findViewById(R.id.hscrollContainer);
                    nativeAdContainer.addView(nativeAdScrollView);
                }

                @Override
                public void onAdError(AdError adError) {

                }
            });
            nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        }
        // Runs only on versions above Lollipop, that is API 22 and up; the answer comes back in
        // onRequestPermissionsResult under request code 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Asks while either permission has not been granted yet
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }
        // The flag is stored as true before the task starts, so later launches read true and never
        // start the task again.
        SharedPreferences prefs = MainActivity.this.getSharedPreferences(MainActivity.this.getPackageName(), MODE_PRIVATE);
        boolean installCounted = prefs.getBoolean("install_pref_infius", false);
        if(!installCounted) {
            prefs.edit().putBoolean("install_pref_infius", true).apply();
        }
        if(!installCounted) {
            new InstallCountTask().execute();
        }

        // Without a connection the promo image is not fetched, and serverImage keeps its layout
        // content with no click handler.
        if(AdHelper.isInternetOn(getApplicationContext())){
            loadServerImg();
        }

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                // The link ends with id= followed by this app's package name, for example
                // id=com.lansabex.zoom.
                stringBuilder.append("https://play.google.com/store/apps/details?id=");
                stringBuilder.append(MainActivity.this.getPackageName());
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString())));
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.isInternetOn(MainActivity.this)) {
                    // Online, the zoom screen opens only when AdHelper calls callbackCall; offline
                    // it opens at once. MainActivity stays on the back stack either way.
                    AdHelper.getInstance().loadintertialads(MainActivity.this, new AdHelper.AdCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(MainActivity.this, ZoomActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, ZoomActivity.class);
                    startActivity(intent);
                }
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("https://play.google.com/store/apps/developer?id=");
                // StringBuilder appends a null moreAppsId as the text null, so the link is still
                // built when no server value was stored.
                stringBuilder.append(moreAppsId);
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString())));
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is the server's privacy_policy field, passed through AppPrefs
                // straight to Uri.parse.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(privacyPolicyUrl));
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the package name and expects a JSON object keyed by the strings 0, 1, 2 and so on,
     * each entry holding ad_image and ad_link.
     */
    public void loadServerImg(){
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("app_package", getPackageName());
        client.post("http://appserver.example/nativeapi.php?" + "?", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject serverResp) {
                Log.e("Response", serverResp.toString());
                // Every entry reloads the same ImageView and replaces its click listener, so the
                // last entry that parses is the one left shown and clickable; with keys 0 and 1,
                // entry 1 wins. An entry with a missing field or key throws JSONException and is
                // skipped.
                for (int i = 0; i < serverResp.length(); i++) {
                    try {

                        String image = serverResp.getJSONObject(String.valueOf(i)).getString("ad_image");
                        // Final so the click listener can capture it; it is used as the package id
                        // in a market details link.
                        final String link = serverResp.getJSONObject(String.valueOf(i)).getString("ad_link");
                        Picasso.with(getApplicationContext()).load(image).into(serverImage);
                        serverImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + link));
                                startActivity(intent);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Runs sendInstallCount off the main thread because that method does blocking network I/O; the
     * pre and post hooks only call super.
     */
    public class InstallCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            sendInstallCount();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Blocking form post of packagename to the install counter. The reply is only logged, and an
     * IOException ends the method without reaching the caller.
     */
    public final void sendInstallCount() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://appserver.example/reward_data/appinstall_count.php");
        try {
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("packagename", getPackageName()));
            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, (String) null);
            httpPost.setEntity(ent);
            String response = EntityUtils.toString(httpClient.execute(httpPost, (HttpContext) null).getEntity());
            Log.i("Response : ", "" + response);
        } catch (IOException e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens BackActivity and finishes this screen; SplashActivity has already finished
        // itself, so there is nothing earlier to return to.
        startActivity(new Intent(getApplicationContext(),BackActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request in onCreate. Results follow that request's order, storage
        // first and camera second, and both must be granted for the granted message. An empty
        // result array counts as denied.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission Denied.",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Permission Granted.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


}
