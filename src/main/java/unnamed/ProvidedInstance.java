package unnamed;

/** The value that ProvidesFactory provides. */
public final class ProvidedInstance {
}
