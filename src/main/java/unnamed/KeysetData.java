package unnamed;

/** The keys of a keyset. */
public final class KeysetData {
}
