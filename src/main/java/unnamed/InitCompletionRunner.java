/*
 * Defers a completion callback: run passes state.status to listener. The status is read when run
 * executes, not when the runner is built, so later changes are seen.
 */
package unnamed;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompletionRunner implements Runnable {
    public final InitStatusHolder state;
    public final OnInitializationCompleteListener listener;

    public InitCompletionRunner(InitStatusHolder state, OnInitializationCompleteListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onInitializationComplete(this.state.status);
    }
}
