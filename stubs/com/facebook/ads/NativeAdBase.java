// Stand-in for the Facebook Audience Network SDK (not served here): native ad media caching.
package com.facebook.ads;

public class NativeAdBase {
    public enum MediaCacheFlag {
        ALL
    }
}
