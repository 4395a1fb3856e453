/*
 * Immutable record of one media track: dimensions, bitrate, duration, timestamp, format, rotation,
 * frame count, and offset and size arrays.
 */
package ads.runtime;

public final class TrackInfo {
    public final int width;
    public final int height;
    public final long bitrate;
    public final long duration;
    public final long timestamp;
    public final TrackFormat format;
    public final int rotation;
    public final int frameCount;
    public final long[] offsets;
    public final long[] sizes;

    public TrackInfo(int width, int height, long bitrate, long duration, long timestamp, TrackFormat format, int rotation, SampleDescription[] samples, int sampleSize, long[] offsets, long[] sizes) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.duration = duration;
        this.timestamp = timestamp;
        this.format = format;
        this.rotation = rotation;
        // frameCount is filled from the sampleSize argument.
        this.frameCount = sampleSize;
        // Both arrays are stored as given, not copied, so later changes made by the caller show
        // through.
        this.offsets = offsets;
        this.sizes = sizes;
    }
}
