package unnamed;

/** The publisher view options in the form the loader takes. */
public final class PublisherOptionsHandle {
}
