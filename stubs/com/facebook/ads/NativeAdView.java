// Stand-in for the Facebook Audience Network SDK (not served here): native ad view types.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_400
    }
}
