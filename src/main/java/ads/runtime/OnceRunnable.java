package ads.runtime;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Several instances may share one AtomicReference. The first to run takes the action, and the
 * others find null and do nothing.
 */
public final class OnceRunnable implements Runnable {
    public final AtomicReference pendingRunnable;

    public OnceRunnable(AtomicReference pendingRunnable) {
        this.pendingRunnable = pendingRunnable;
    }

    @Override
    public final void run() {
        // Clearing the reference makes the pending action run at most once.
        Runnable action = (Runnable) this.pendingRunnable.getAndSet(null);
        if (action != null) {
            action.run();
        }
    }
}
