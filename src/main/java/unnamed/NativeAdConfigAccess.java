package unnamed;

/** Access to an ad loader's configuration. */
public final class NativeAdConfigAccess {
}
