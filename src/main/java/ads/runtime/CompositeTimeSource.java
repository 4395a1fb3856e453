/*
 * Combines several timestamp sources and treats Long.MIN_VALUE as "no value". getDuration reports
 * the smallest real duration, and isSeekable repeatedly works on the sources that sit at that
 * minimum.
 */
package ads.runtime;

public final class CompositeTimeSource implements TimestampSource {
    public final TimestampSource[] timeSources;

    public CompositeTimeSource(TimestampSource[] timeSources) {
        this.timeSources = timeSources;
    }

    @Override
    public final long getDuration() {
        // Example: durations 500, MIN_VALUE and 300 give 300. If every source reports MIN_VALUE,
        // or the array is empty, the result is MIN_VALUE.
        long minDuration = Long.MAX_VALUE;
        for (TimestampSource timeSource : this.timeSources) {
            long duration = timeSource.getDuration();
            if (duration != Long.MIN_VALUE) {
                minDuration = Math.min(minDuration, duration);
            }
        }
        if (minDuration == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minDuration;
    }

    @Override
    public final boolean isSeekable(long position) {
        boolean seekable = false;
        // Each pass asks only the sources whose duration equals the current minimum, then
        // recomputes that minimum. The loop ends when no value remains or a pass gets no true, and
        // it returns whether any earlier pass got true.
        while (true) {
            long duration = getDuration();
            if (duration == Long.MIN_VALUE) {
                return seekable;
            }
            boolean updated = false;
            for (TimestampSource timeSource : this.timeSources) {
                if (timeSource.getDuration() == duration) {
                    updated |= timeSource.isSeekable(position);
                }
            }
            if (!updated) {
                return seekable | updated;
            }
            seekable |= updated;
        }
    }
}
