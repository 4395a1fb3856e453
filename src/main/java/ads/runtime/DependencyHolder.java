/*
 * Holds a track info, a track format and a sample sink, plus a mutable counter that starts at
 * zero.
 */
package ads.runtime;

public final class DependencyHolder {
    public int counter;
    public final TrackInfo first;
    public final TrackFormat second;
    public final SampleSink third;

    public DependencyHolder(TrackInfo trackInfo, TrackFormat trackFormat, SampleSink sampleSink) {
        this.first = trackInfo;
        this.second = trackFormat;
        this.third = sampleSink;
    }
}
