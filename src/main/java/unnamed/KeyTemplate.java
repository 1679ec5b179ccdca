package unnamed;

/** How a key is to be made. */
public final class KeyTemplate {
}
