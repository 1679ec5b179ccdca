/*
 * BaseHolder holding one String, fixed at construction.
 */
package unnamed;

public final class StringHolder extends BaseHolder {
  public final String value;

  public StringHolder(String value) {
    this.value = value;
  }
}
