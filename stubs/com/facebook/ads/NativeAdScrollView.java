// Stand-in for the Facebook Audience Network SDK (not served here): a row of native ads that
// stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class NativeAdScrollView extends LinearLayout {
    public final NativeAdsManager manager;

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        this.manager = manager;
    }
}
