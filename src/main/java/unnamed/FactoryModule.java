package unnamed;

/** The module that ProviderFactory belongs to. */
public final class FactoryModule {
}
