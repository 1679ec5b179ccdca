package unnamed;

import android.os.Binder;

/**
 * Task that disconnects the service of the connection manager, if there is one.
 *
 */
public final class ServiceDisconnectTask implements Runnable {

  /**
   * The reference to the service manager.
   */
  public final ConnectionManager service;

  /**
   * Constructor for the task.
   *
   * @param service the reference to the service manager
   */
  public ServiceDisconnectTask(ConnectionManager service) {
    this.service = service;
  }

  @Override
  public final void run() {
    // Does nothing when no service is connected.
    if (service.service != null) {
      service.service.disconnect();
      // Pushes the Binder commands queued on this thread to the driver now, so the disconnect is
      // sent at once.
      Binder.flushPendingCommands();
    }
  }
}
