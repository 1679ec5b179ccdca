package unnamed;

/** A checked exception that carries a message. */
public class BaseException extends Exception {
  /**
   * Checked, so callers must catch or declare it. No cause is kept.
   */
  public BaseException(String message) {
    super(message);
  }
}
