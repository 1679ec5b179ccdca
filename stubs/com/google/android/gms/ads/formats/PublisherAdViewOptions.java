// Stand-in for the Google Mobile Ads SDK (not served here): publisher view options, handed to the
// ad loader in the form it takes.
package com.google.android.gms.ads.formats;

import unnamed.PublisherOptionsHandle;

public final class PublisherAdViewOptions {
    public final PublisherOptionsHandle handle;

    public PublisherAdViewOptions(PublisherOptionsHandle handle) {
        this.handle = handle;
    }

    public PublisherOptionsHandle zzjh() {
        return handle;
    }
}
