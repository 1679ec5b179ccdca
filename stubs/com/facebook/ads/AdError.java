// Stand-in for the Facebook Audience Network SDK (not served here): why an ad did not load.
package com.facebook.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error reported for a null or empty placement id. */
    public static AdError noPlacement() {
        return new AdError(1002, "No placement id");
    }

    static boolean missing(String placementId) {
        return placementId == null || placementId.isEmpty();
    }
}
