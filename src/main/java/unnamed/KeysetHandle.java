package unnamed;

/** A handle to a keyset whose primitive is P. */
public final class KeysetHandle<P> {
}
