/*
 * Service task that forwards one user property, wrapped in a ValueHolder, to the service proxy
 * together with the callback inherited from its stub.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Sets a user property through the service's proxy.
 *
 */
public final class SetUserPropertyTask extends ServiceInterface.ServiceStub {

  public final ServiceInterface service;

  public final String name;

  public final String origin;

  public final Object value;

  public final boolean persist;

  public SetUserPropertyTask(ServiceInterface service, String name, String origin, Object value, boolean persist) {
    // ServiceStub is an inner class, so the enclosing instance is given explicitly here.
    service.super(true);
    this.service = service;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.persist = persist;
  }

  @Override
  public final void execute() throws RemoteException {
    service.proxy.setUserProperty(name, origin, new ValueHolder(value), persist, super.callback);
  }

}
