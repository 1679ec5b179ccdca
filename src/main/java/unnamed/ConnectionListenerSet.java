/*
 * Fans each connection callback out to the listener holders given at construction, relying on the
 * registry's notifyListeners for delivery.
 */
package unnamed;

import java.util.Set;

/**
 * A {@link ListenerRegistry} that forwards each {@link ConnectionEvents} callback to all
 * registered listeners.
 */
public final class ConnectionListenerSet extends ListenerRegistry<ConnectionEvents>
  implements ConnectionEvents {
  
  public ConnectionListenerSet(Set<ListenerHolder<ConnectionEvents>> listeners) {
    super(listeners);
  }

  /**
   * Only onStart is synchronized, so concurrent onStart calls are serialized against each other.
   */
  @Override
  public final synchronized void onStart() {
    notifyListeners(ConnectionEvents::onStart);
  }

  @Override
  public final void onStop() {
    notifyListeners(ConnectionEvents::onStop);
  }

  @Override
  public final void dispatch(ConnectionMessage message) {
    notifyListeners(listener -> listener.dispatch(message));
  }

}
