package unnamed;

/** The listener that ProviderFactory provides, in a holder. */
public interface ProvidedListener {
}
