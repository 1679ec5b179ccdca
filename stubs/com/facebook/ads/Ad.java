// Stand-in for the Facebook Audience Network SDK (not served here): an ad that can be loaded.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
