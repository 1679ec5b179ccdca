// Stand-in for the StartApp ads SDK (not served here): keeps the id it was started with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
