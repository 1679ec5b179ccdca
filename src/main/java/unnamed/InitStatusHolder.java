package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** The ads SDK's initialization status, as it stands now. */
public final class InitStatusHolder {
  /**
   * Null until a status is stored. Read it each time, because it can be replaced.
   */
  public InitializationStatus status;
}
