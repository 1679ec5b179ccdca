package unnamed;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Factory that returns the module's stored instance and rejects null.
 */
public final class ProvidesFactory implements Provider<Object> {
    public final ProvidesModule module;

    public ProvidesFactory(ProvidesModule module) {
        this.module = module;
    }

    /**
     * Throws through Objects.requireNonNull when the module's instance is null rather than handing back null.
     */
    public static ProvidedInstance provide(ProvidesModule provider) {
        ProvidedInstance instance = provider.instance;
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public final Object get() {
        return provide(module);
    }
}
