/*
 * Exception built only from a message, passed unchanged to BaseException.
 */
package unnamed;

public class MessageException extends BaseException {
  public MessageException(String message) {
    super(message);
  }
}
