package unnamed;

/** The value that WrappedProvider wraps. */
public final class ProvidedComponent {
}
