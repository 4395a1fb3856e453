/*
 * Interface that reports a total duration and whether a given timeUs position can be sought.
 */
package ads.runtime;

public interface TimestampSource {
    long getDuration();

    boolean isSeekable(long timeUs);
}
