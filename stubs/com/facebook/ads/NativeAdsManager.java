// Stand-in for the Facebook Audience Network SDK (not served here). A null or empty placement id
// is reported through the listener as an error; any other id loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public final String placementId;
    public final int count;
    public Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        if (AdError.missing(placementId)) {
            listener.onAdError(AdError.noPlacement());
        } else {
            listener.onAdsLoaded();
        }
    }
}
