/*
 * Checks connectivity and loads a Facebook Audience Network interstitial that is shown as soon as
 * it loads. AdHelper is a lazily created singleton kept in the public static instance field.
 * loadintertialads reads the placement id from AppPrefs under FB_Inter_id and hands control back
 * through AdCallback when the ad is dismissed or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Network check and the interstitial shown between screens. The callback runs once the ad is
 * dismissed or fails to load, so navigation always goes on.
 */
public final class AdHelper {

    /**
     * The continuation that runs once the interstitial is out of the way.
     */
    public interface AdCallback {
        void callbackCall();
    }

    public static AdHelper instance;

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    /**
     * Returns false when no ConnectivityManager is available or there is no active network;
     * otherwise returns the active network's connected state.
     */
    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void loadintertialads(Activity activity, final AdCallback callback) {
        // With nothing saved under FB_Inter_id, the placement id passed in is null.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, AppPrefs.getString(activity, "FB_Inter_id", null));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.callbackCall();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                callback.callbackCall();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from onAdLoaded makes the ad appear as soon as it arrives; the callback
                // then waits for onInterstitialDismissed.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
