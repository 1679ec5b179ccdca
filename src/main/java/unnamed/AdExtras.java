package unnamed;

/** Extras of an ad loader. */
public final class AdExtras {
}
