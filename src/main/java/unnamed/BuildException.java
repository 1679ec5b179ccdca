/*
 * Unchecked exception that carries only a message, with no cause attached.
 */
package unnamed;

public class BuildException extends RuntimeException {

  public BuildException(String message) {
    super(message);
  }

}
