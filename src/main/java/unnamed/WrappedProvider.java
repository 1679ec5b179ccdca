package unnamed;

/** A factory that wraps provided values in a {@link ComponentWrapper}. */
public final class WrappedProvider implements ValueFactory {

  public final ValueProvider<ProvidedComponent> wrappedProvider;

  /**
   * The module argument is not kept or used.
   */
  public WrappedProvider(WrapperModule module, ValueProvider<ProvidedComponent> wrappedProvider) {
    this.wrappedProvider = wrappedProvider;
  }

  @Override
  public final Object get() {
    ProvidedComponent result = wrappedProvider.get();
    // Each call builds a new wrapper with the default options around a freshly provided value.
    ComponentWrapper wrapper = new ComponentWrapper<>(result, WrapperDefaults.DEFAULT);
    Checks.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
    return wrapper;
  }
}
