/*
 * A pausable media clock. baseElapsed holds the time banked at the last re-anchor. While the clock
 * is running, the real time since startedAt, converted at the current playback rate, is added on
 * each read.
 */
package ads.runtime;

import android.os.SystemClock;

public final class StopwatchClock implements MediaClock {
    public boolean running;
    public long baseElapsed;
    public long startedAt;
    public PlaybackRate rate = PlaybackRate.DEFAULT;

    @Override
    public final PlaybackRate setPlaybackRate(PlaybackRate rate) {
        if (running) {
            // Banks the time elapsed so far at the old rate before switching, so the new rate only
            // applies to time after this call.
            setElapsedOffset(getElapsedMillis());
        }
        this.rate = rate;
        return rate;
    }

    public final void start() {
        if (!running) {
            startedAt = SystemClock.elapsedRealtime();
            running = true;
        }
    }

    public final void setElapsedOffset(long offset) {
        baseElapsed = offset;
        if (running) {
            // Re-anchoring startedAt to now keeps banked time from being counted a second time on
            // the next read.
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public final void copyFrom(MediaClock sync) {
        setElapsedOffset(sync.getElapsedMillis());
        rate = sync.getPlaybackRate();
    }

    @Override
    public final long getElapsedMillis() {
        // Example: a stopped clock with baseElapsed 1000 returns 1000 on every read.
        long elapsed = baseElapsed;
        if (running) {
            long duration = SystemClock.elapsedRealtime() - startedAt;
            // At speed 1.0 the plain TimeConversions path is used instead of the rate's own
            // conversion.
            elapsed += rate.speed == 1.0f ? TimeConversions.toMediaTime(duration) : rate.toMediaTime(duration);
        }
        return elapsed;
    }

    @Override
    public final PlaybackRate getPlaybackRate() {
        return rate;
    }

    public final void stop() {
        if (running) {
            setElapsedOffset(getElapsedMillis());
            running = false;
        }
    }
}
