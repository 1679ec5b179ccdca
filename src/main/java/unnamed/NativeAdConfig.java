/*
 * Final-field snapshot of a native ad loader's settings, taken once from a NativeAdConfigBuilder.
 * Most fields are copied by reference, so the images and templates lists stay shared with the
 * builder. adSpec is rebuilt so its manual-impressions flag merges the spec's value with the
 * builder's. adLoader and adOptions each get a fallback when the builder lacks them.
 * getPublisherAdViewOptions converts the stored options on every call.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;

import java.util.ArrayList;
import java.util.Set;

public final class NativeAdConfig {
    public final String adUnitId;
    public final AdRequestInfo adRequest;
    public final AdSpec adSpec;
    public final AdExtras extras;
    public final Set<String> keywords;
    public final AdBundle bundle;
    public final NativeOptionsHolder adOptions;
    public final PublisherAdViewOptions publisherAdViewOptions;
    public final AdLoaderHandle adLoader;
    public final ArrayList<String> images;
    public final ArrayList<String> templates;
    public final VideoOptionsSpec videoOptions;
    public final int gravity;
    public final MediaOptionsSpec mediaOptions;

    public NativeAdConfig(NativeAdConfigBuilder baseAdLoaderConfig, NativeAdConfigAccess access) {
        bundle = baseAdLoaderConfig.bundle;
        adUnitId = baseAdLoaderConfig.adUnitId;
        adRequest = baseAdLoaderConfig.adRequest;
        // Every argument passes through from the builder's spec except manual impressions.
        // Example: spec false and builder true gives true; only both false gives false.
        adSpec = new AdSpec(baseAdLoaderConfig.adSpec.versionCode, baseAdLoaderConfig.adSpec.birthday,
                baseAdLoaderConfig.adSpec.extras, baseAdLoaderConfig.adSpec.gender, baseAdLoaderConfig.adSpec.keywords,
                baseAdLoaderConfig.adSpec.isTestDevice, baseAdLoaderConfig.adSpec.childDirectedTreatment,
                baseAdLoaderConfig.adSpec.manualImpressionsEnabled || baseAdLoaderConfig.manualImpressionsEnabled,
                baseAdLoaderConfig.adSpec.publisherProvidedId, baseAdLoaderConfig.adSpec.searchRequest,
                baseAdLoaderConfig.adSpec.location, baseAdLoaderConfig.adSpec.contentUrl,
                baseAdLoaderConfig.adSpec.networkExtras, baseAdLoaderConfig.adSpec.customTargeting, baseAdLoaderConfig.adSpec.categoryExclusions,
                baseAdLoaderConfig.adSpec.requestAgent, baseAdLoaderConfig.adSpec.requestPackage, baseAdLoaderConfig.adSpec.designedForFamilies,
                baseAdLoaderConfig.adSpec.choicesInfo, baseAdLoaderConfig.adSpec.underAgeTreatment, baseAdLoaderConfig.adSpec.maxContentRating);
        // The builder's own adLoader wins; otherwise the one inside adOptions is used; with
        // neither set, null.
        adLoader = baseAdLoaderConfig.adLoader != null ? baseAdLoaderConfig.adLoader : (baseAdLoaderConfig.adOptions != null ? baseAdLoaderConfig.adOptions.adLoader : null);
        images = baseAdLoaderConfig.images;
        templates = baseAdLoaderConfig.templates;
        // adOptions exists only when images is non-null. With null images it is null even if the
        // builder had options. With images set and no options, it holds default NativeAdOptions.
        adOptions = baseAdLoaderConfig.images != null ? (baseAdLoaderConfig.adOptions != null ? baseAdLoaderConfig.adOptions : new NativeOptionsHolder(new NativeAdOptions.Builder().build())) : null;
        videoOptions = baseAdLoaderConfig.videoOptions;
        gravity = baseAdLoaderConfig.gravity;
        publisherAdViewOptions = baseAdLoaderConfig.publisherAdViewOptions;
        mediaOptions = baseAdLoaderConfig.mediaOptions;
        extras = baseAdLoaderConfig.extras;
        keywords = baseAdLoaderConfig.keywords;

    }

    public final PublisherOptionsHandle getPublisherAdViewOptions() {
        // Null when no PublisherAdViewOptions was set; otherwise whatever zzjh returns, computed
        // fresh on each call.
        return this.publisherAdViewOptions == null ? null : this.publisherAdViewOptions.zzjh();
    }
}
