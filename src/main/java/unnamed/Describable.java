/*
 * Declares one method, describe, which returns a String.
 */
package unnamed;

public interface Describable {
  String describe();
}
