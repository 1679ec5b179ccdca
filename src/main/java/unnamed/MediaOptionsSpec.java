package unnamed;

/** Media options of a native ad. */
public final class MediaOptionsSpec {
}
