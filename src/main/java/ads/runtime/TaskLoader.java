/*
 * Runs LoadTask work on a named executor, tracking the current task and any fatal IOException.
 * Loads start from a Looper thread, errors surface through maybeThrowError, and release cancels
 * the current task before shutting the executor down.
 */
package ads.runtime;

import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public final class TaskLoader {
    public LoadTask<? extends Loadable> currentTask;
    public IOException fatalError;
    public final ExecutorService executor;

    public TaskLoader(String threadName) {
        executor = ThreadUtil.singleThreadExecutor(threadName);
    }

    public static LoadTask currentTask(TaskLoader loader) {
        return loader.currentTask;
    }

    public static LoadTask setCurrentTask(TaskLoader loader, LoadTask task) {
        loader.currentTask = task;
        return task;
    }

    public static IOException setFatalError(TaskLoader loader, IOException error) {
        loader.fatalError = error;
        return error;
    }

    public static ExecutorService executorOf(TaskLoader loader) {
        return loader.executor;
    }

    public final <T extends Loadable> long startLoading(T loadable, LoadCallback<T> callback, int retryCount) {
        Looper looper = Looper.myLooper();
        // Loading must start on a thread with a Looper; other threads fail this check.
        Assertions.checkState(looper != null);
        long startTime = SystemClock.elapsedRealtime();
        // The returned start time is the same elapsedRealtime stamp handed to the task.
        new LoadTask<>(this, looper, loadable, callback, retryCount, startTime).start(0L);
        return startTime;
    }

    /**
     * A recorded fatal error takes precedence over the current task's error; the checked
     * IOException is rethrown unchanged through sneakyThrow even though the method declares
     * nothing.
     */
    public final void maybeThrowError(int minRetryCount) {
        try {
            IOException error = this.fatalError;
            if (error != null) {
                throw error;
            }
            LoadTask<? extends Loadable> task = this.currentTask;
            if (task != null) {
                task.maybeThrowError(minRetryCount);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void release(Runnable runnable) {
        LoadTask<? extends Loadable> task = this.currentTask;
        if (task != null) {
            task.cancel(true);
        }
        // The runnable is submitted before shutdown, which lets already-submitted work finish but
        // refuses any new tasks.
        executor.execute(runnable);
        executor.shutdown();
    }

    public final boolean isLoading() {
        return currentTask != null;
    }

    public final void cancelLoading() {
        currentTask.cancel(false);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
