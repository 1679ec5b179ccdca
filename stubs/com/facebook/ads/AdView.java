// Stand-in for the Facebook Audience Network SDK (not served here): a banner that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public void loadAd() {
        loaded = !AdError.missing(placementId);
    }
}
