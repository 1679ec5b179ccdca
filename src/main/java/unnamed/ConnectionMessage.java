package unnamed;

/** A message that a connection dispatches to its listeners. */
public final class ConnectionMessage {
}
