package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * An asynchronous function.
 *
 * @param <I> the type of the input for the function
 * @param <O> the type of the output for the function
 */
public interface AsyncFunction<I, O> {

  /**
   * Initiates an asynchronous action with the given input.
   *
   * @param input the input to begin the action with
   * @return a future representing the pending action
   */
  ListenableFuture<O> applyAsync(I input) throws Exception;

}
