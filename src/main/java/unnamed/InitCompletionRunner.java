package unnamed;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Delivers the initialization status to the listener when it is run, usually posted to another
 * thread.
 */
public final class InitCompletionRunner implements Runnable {
    public final InitStatusHolder state;
    public final OnInitializationCompleteListener listener;

    public InitCompletionRunner(InitStatusHolder status, OnInitializationCompleteListener listener) {
        this.state = status;
        this.listener = listener;
    }

    @Override
    public final void run() {
        OnInitializationCompleteListener onInitializationCompleteListener = this.listener;
        InitStatusHolder holder = this.state;
        // Reads the status when the task runs rather than when it was built, so later changes to
        // the holder are seen.
        onInitializationCompleteListener.onInitializationComplete(holder.status);
    }
}
