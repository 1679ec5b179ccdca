package unnamed;

/** Options of a ComponentWrapper. */
public final class WrapperDefaults {
  /**
   * A single shared instance. The class has no state, so one instance serves every wrapper.
   */
  public static final WrapperDefaults DEFAULT = new WrapperDefaults();
}
