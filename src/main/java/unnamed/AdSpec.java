/*
 * Immutable holder for the 21 parameters of an ad request, set once through the constructor and
 * read through public final fields. Lists, bundles and the location are stored by reference as
 * passed in, and nothing is checked for null.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/** The parameters of an ad request. */
public final class AdSpec {
  public final int versionCode;
  public final long birthday;
  public final Bundle extras;
  public final int gender;
  /**
   * This is the caller's list itself, not a copy, so later changes the caller makes show through
   * here, as they do for categoryExclusions.
   */
  public final List<String> keywords;
  public final boolean isTestDevice;
  public final int childDirectedTreatment;
  public final boolean manualImpressionsEnabled;
  public final String publisherProvidedId;
  /**
   * Typed as Object, like choicesInfo, so any value is accepted and readers must cast.
   */
  public final Object searchRequest;
  public final Location location;
  public final String contentUrl;
  public final Bundle networkExtras;
  public final Bundle customTargeting;
  public final List<String> categoryExclusions;
  public final String requestAgent;
  public final String requestPackage;
  public final boolean designedForFamilies;
  public final Object choicesInfo;
  public final int underAgeTreatment;
  public final String maxContentRating;

  /**
   * Arguments are positional and several share a type: versionCode, gender, childDirectedTreatment
   * and underAgeTreatment are all ints, five are Strings and three are Bundles. Swapping two of
   * them still compiles, so keep the order of the field list.
   */
  public AdSpec(int versionCode, long birthday, Bundle extras, int gender, List<String> keywords,
      boolean isTestDevice, int childDirectedTreatment, boolean manualImpressionsEnabled,
      String publisherProvidedId, Object searchRequest, Location location, String contentUrl,
      Bundle networkExtras, Bundle customTargeting, List<String> categoryExclusions, String requestAgent,
      String requestPackage, boolean designedForFamilies, Object choicesInfo, int underAgeTreatment,
      String maxContentRating) {
    this.versionCode = versionCode;
    this.birthday = birthday;
    this.extras = extras;
    this.gender = gender;
    this.keywords = keywords;
    this.isTestDevice = isTestDevice;
    this.childDirectedTreatment = childDirectedTreatment;
    this.manualImpressionsEnabled = manualImpressionsEnabled;
    this.publisherProvidedId = publisherProvidedId;
    this.searchRequest = searchRequest;
    this.location = location;
    this.contentUrl = contentUrl;
    this.networkExtras = networkExtras;
    this.customTargeting = customTargeting;
    this.categoryExclusions = categoryExclusions;
    this.requestAgent = requestAgent;
    this.requestPackage = requestPackage;
    this.designedForFamilies = designedForFamilies;
    this.choicesInfo = choicesInfo;
    this.underAgeTreatment = underAgeTreatment;
    this.maxContentRating = maxContentRating;
  }
}
