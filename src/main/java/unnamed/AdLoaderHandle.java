package unnamed;

/** The loader that fetches the ads. */
public final class AdLoaderHandle {
}
