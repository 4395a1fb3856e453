/*
 * When run, hands the task to queue.process on the background pool, so the calling thread does not
 * wait for processing.
 */
package ads.runtime;

public final class QueuedRunnable implements Runnable {
    public final TaskQueue queue;
    public final Runnable task;

    public QueuedRunnable(TaskQueue queue, Runnable task) {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskQueue queue = this.queue;
        Runnable task = this.task;
        ThreadPools.BACKGROUND.execute(() -> queue.process(task));
    }
}
