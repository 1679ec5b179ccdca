package unnamed;

/** Video options of a native ad. */
public final class VideoOptionsSpec {
}
