/*
 * Reports its primitive class and builds that primitive from a keyset handle.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyManager<P> {

  Class<P> primitiveClass();

  P getPrimitive(KeysetHandle<P> keyHandle)
      throws GeneralSecurityException;

}
