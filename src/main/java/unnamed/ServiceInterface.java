package unnamed;

import android.os.RemoteException;
import android.os.ResultReceiver;

/** A service reached through its measurement proxy. */
public class ServiceInterface {
  public final MeasurementProxy proxy;

  public ServiceInterface(MeasurementProxy proxy) {
    this.proxy = proxy;
  }

  /** A call to the service, with a callback for its outcome when one is asked for. */
  public abstract class ServiceStub {
    /**
     * Null when the stub was built without a callback.
     */
    public final ResultReceiver callback;

    public ServiceStub(boolean withCallback) {
      // With a null handler, results are delivered on whichever thread sends them.
      this.callback = withCallback ? new ResultReceiver(null) : null;
    }

    public abstract void execute() throws RemoteException;
  }
}
