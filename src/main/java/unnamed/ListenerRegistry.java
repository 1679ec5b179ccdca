package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/** Listeners, each with the executor that it is called on. */
public class ListenerRegistry<T> {
  public final Set<ListenerHolder<T>> listeners;

  public ListenerRegistry(Set<ListenerHolder<T>> listeners) {
    this.listeners = listeners;
  }

  /** Runs the action for every listener on that listener's executor. */
  public void notifyListeners(Consumer<T> action) {
    for (ListenerHolder<T> holder : listeners) {
      // Each listener runs on its own executor. With SharedExecutors.DEFAULT that happens on the
      // calling thread, before the loop moves on.
      holder.executor.execute(() -> action.accept(holder.listener));
    }
  }
}
