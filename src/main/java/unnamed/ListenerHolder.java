package unnamed;

import java.util.concurrent.Executor;

/** A listener and the executor that it is called on. */
public final class ListenerHolder<T> {
  public final T listener;
  public final Executor executor;

  /**
   * Kept as a pair, because the registry calls listener only through executor.
   */
  public ListenerHolder(T listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
