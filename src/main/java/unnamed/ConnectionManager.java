package unnamed;

/** Holds the connected service, if there is one. */
public class ConnectionManager {

  /** The connected service, or null when none is connected. */
  public Connection service;

  /** A connection to a service, open until it is disconnected. */
  public static class Connection {
    /**
     * A connection starts open. disconnect only clears this flag, so calling it twice does no
     * harm.
     */
    public boolean connected = true;

    public void disconnect() {
      connected = false;
    }
  }
}
