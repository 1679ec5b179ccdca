package unnamed;

/** The module whose instance ProvidesFactory provides. */
public final class ProvidesModule {
  /**
   * Null until assigned. Nothing here creates an instance.
   */
  public ProvidedInstance instance;
}
