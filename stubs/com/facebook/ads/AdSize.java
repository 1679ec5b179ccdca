// Stand-in for the Facebook Audience Network SDK (not served here): banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
