package unnamed;

/**
 * Holds a single value.
 *
 */
public class ValueHolder {

  /**
   * Holds any value, null included, stored as given and never replaced.
   */
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }

}
