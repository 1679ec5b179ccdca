// Stand-in for the Facebook Audience Network SDK (not served here). A null or empty placement id
// is reported as an error; any other id loads, and show() reports displayed and then dismissed,
// as a user closing the ad would.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (AdError.missing(placementId)) {
            listener.onError(this, AdError.noPlacement());
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
