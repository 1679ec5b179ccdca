package unnamed;

/** A provided value with the options it was wrapped with. */
public final class ComponentWrapper<T> {
  public final T value;
  public final WrapperDefaults options;

  /**
   * Both references are stored as given. Neither is checked for null.
   */
  public ComponentWrapper(T value, WrapperDefaults options) {
    this.value = value;
    this.options = options;
  }
}
