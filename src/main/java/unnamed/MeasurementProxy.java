package unnamed;

import android.os.RemoteException;
import android.os.ResultReceiver;

/** The measurement service's side of a {@link ServiceInterface}, handed in by its caller. */
public interface MeasurementProxy {
  /**
   * Declares RemoteException because the call crosses into another process through Binder.
   */
  void setUserProperty(String name, String origin, ValueHolder value, boolean persist, ResultReceiver callback)
      throws RemoteException;
}
