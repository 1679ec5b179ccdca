package unnamed;

/** The ad request a loader was built for. */
public final class AdRequestInfo {
}
