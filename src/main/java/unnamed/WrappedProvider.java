/*
 * Each get fetches a fresh value from wrappedProvider and pairs it with WrapperDefaults.DEFAULT,
 * so nothing is cached between calls. The constructor's module argument is not stored.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

/** A factory that wraps provided values in a {@link ComponentWrapper}. */
public final class WrappedProvider implements Provider<Object> {

  public final Provider<ProvidedComponent> wrappedProvider;

  public WrappedProvider(WrapperModule module, Provider<ProvidedComponent> wrappedProvider) {
    this.wrappedProvider = wrappedProvider;
  }

  @Override
  public final Object get() {
    ProvidedComponent result = wrappedProvider.get();
    ComponentWrapper wrapper = new ComponentWrapper<>(result, WrapperDefaults.DEFAULT);
    Objects.requireNonNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
