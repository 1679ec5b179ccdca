/*
 * Mutable bag of public settings with no constructor logic or checks. Unset references stay null,
 * gravity stays 0 and manualImpressionsEnabled stays false until a caller assigns them.
 */
package unnamed;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

import java.util.ArrayList;
import java.util.Set;

/** The settings that a {@link NativeAdConfig} is copied from. */
public final class NativeAdConfigBuilder {
  public String adUnitId;
  public AdRequestInfo adRequest;
  public AdSpec adSpec;
  public boolean manualImpressionsEnabled;
  public AdExtras extras;
  public Set<String> keywords;
  public AdBundle bundle;
  public NativeOptionsHolder adOptions;
  public PublisherAdViewOptions publisherAdViewOptions;
  public AdLoaderHandle adLoader;
  public ArrayList<String> images;
  public ArrayList<String> templates;
  public VideoOptionsSpec videoOptions;
  public int gravity;
  public MediaOptionsSpec mediaOptions;
}
