package unnamed;

/** The settings bundle of an ad loader. */
public final class AdBundle {
}
