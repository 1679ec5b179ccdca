package unnamed;

/** Callbacks of a connection. */
public interface ConnectionEvents {
  void onStart();

  void onStop();

  /**
   * Every message the connection dispatches reaches its listeners through this method.
   */
  void dispatch(ConnectionMessage message);
}
