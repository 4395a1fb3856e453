/*
 * Runs one delayed task on a ScheduledExecutorService and pauses its countdown while the app is in
 * the background: the constructor registers with the foreground monitor, pause cancels the future
 * and records the time left, and resume reschedules the task for that time. pause, resume and
 * schedule synchronize on the instance.
 */
package ads.runtime;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ads.client.internal.Services;
import ads.common.util.TimeSource;

public final class PausableScheduler implements ForegroundListener {
    public ScheduledFuture<?> future;
    /**
     * -1 means no deadline was set or nothing is left to resume.
     */
    public long deadline = -1L;
    public long remaining = -1L;
    public Runnable task = null;
    public boolean paused = false;
    public final ScheduledExecutorService executor;
    public final TimeSource timeSource;

    public PausableScheduler(ScheduledExecutorService executor, TimeSource timeSource) {
        this.executor = executor;
        this.timeSource = timeSource;
        Services.foregroundMonitor().addListener(this);
    }

    public final synchronized void pause() {
        if (!paused) {
            if (future != null && !future.isDone()) {
                future.cancel(true);
                // Example: scheduling 5000 ms at time 1000 gives deadline 6000; pausing at 4000
                // leaves 2000, and resuming at 10000 reschedules for 2000 ms with deadline 12000.
                remaining = deadline - timeSource.now();
            } else {
                // A finished or absent task leaves nothing to resume.
                remaining = -1L;
            }
            paused = true;
        }
    }

    public final synchronized void schedule(int delayMs, Runnable task) {
        this.task = task;
        long now = this.timeSource.now();
        long delay = delayMs;
        deadline = now + delay;
        future = executor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onForegroundChanged(boolean foreground) {
        if (foreground) {
            resume();
            return;
        }
        pause();
    }

    public final synchronized void resume() {
        if (paused) {
            // Reschedule only a task that was cancelled by pause() with time left.
            if (remaining > 0L && future != null && future.isCancelled()) {
                deadline = timeSource.now() + remaining;
                future = executor.schedule(task, remaining, TimeUnit.MILLISECONDS);
            }
            paused = false;
        }
    }
}
