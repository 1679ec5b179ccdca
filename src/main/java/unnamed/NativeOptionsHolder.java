package unnamed;

import com.google.android.gms.ads.formats.NativeAdOptions;

/** Native ad options, and the loader that goes with them, if any. */
public final class NativeOptionsHolder {
  public final NativeAdOptions options;
  /**
   * Null until a loader is set. The options are fixed when the holder is built.
   */
  public AdLoaderHandle adLoader;

  public NativeOptionsHolder(NativeAdOptions options) {
    this.options = options;
  }
}
