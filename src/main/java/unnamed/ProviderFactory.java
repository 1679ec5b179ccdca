/*
 * Provider that, on each get, takes a listener from the wrapped provider and returns it in a new
 * ListenerHolder bound to SharedExecutors.DEFAULT.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class ProviderFactory implements Provider<Object> {

  public final Provider<ProvidedListener> instanceProvider;

  public ProviderFactory(FactoryModule module, Provider<ProvidedListener> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public final Object get() {
    ProvidedListener provided = instanceProvider.get();
    // A fresh holder is built per call, so separate gets never share one.
    ListenerHolder holder = new ListenerHolder<>(provided, SharedExecutors.DEFAULT);
    Objects.requireNonNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }

  public static ProviderFactory create(
      FactoryModule module, Provider<ProvidedListener> instanceProvider) {
    return new ProviderFactory(module, instanceProvider);
  }

}
