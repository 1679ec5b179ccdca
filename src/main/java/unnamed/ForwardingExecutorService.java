/*
 * Executor service that passes execution and lifecycle calls straight to a wrapped service.
 * Submission and bulk invocation come from AbstractExecutorService, which wraps tasks and routes
 * them through execute, so they also run on the delegate.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ForwardingExecutorService extends AbstractExecutorService {

  public final ExecutorService delegate;

  public ForwardingExecutorService(ExecutorService delegate) {
    // Rejects a null delegate at construction so later calls cannot fail on it.
    if (delegate == null) {
      throw new NullPointerException();
    }
    this.delegate = delegate;
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit)
          throws InterruptedException {
    return this.delegate.awaitTermination(timeout, unit);
  }

  @Override
  public final void execute(Runnable command) {
    this.delegate.execute(command);
  }

  @Override
  public final boolean isShutdown() {
    return this.delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return this.delegate.isTerminated();
  }

  @Override
  public final void shutdown() {
    this.delegate.shutdown();
  }

  @Override
  public final List<Runnable> shutdownNow() {
    return this.delegate.shutdownNow();
  }

}
