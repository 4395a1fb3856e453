/*
 * Runnable wrapper that passes its LoaderTask to the static LoaderTask.notifyCallback when run.
 */
package ads.runtime;

public final class CallbackRunnable implements Runnable {
    public final LoaderTask task;

    public CallbackRunnable(LoaderTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        LoaderTask.notifyCallback(this.task);
    }
}
