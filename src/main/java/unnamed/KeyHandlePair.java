/*
 * Holds keyset data together with a key template in two final fields.
 */
package unnamed;

public class KeyHandlePair {

  public final KeysetData keyset;

  public final KeyTemplate template;

  public KeyHandlePair(KeysetData keyset, KeyTemplate template) {
    this.keyset = keyset;
    this.template = template;
  }

}
