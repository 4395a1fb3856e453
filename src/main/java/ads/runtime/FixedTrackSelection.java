/*
 * Selects a fixed, non-empty set of tracks from one TrackGroup, holding their formats in sorted
 * order with the group index of each at the same position. Equality and hashing depend on the
 * group's identity and on that index order.
 */
package ads.runtime;

import java.util.Arrays;

public class FixedTrackSelection implements TrackSelection {
    public int cachedHash;
    public final TrackGroup group;
    public final int trackCount;
    public final Format[] formats;
    public final int[] tracks;

    /**
     * Fails the state check on zero indices and the null check on a null group.
     */
    public FixedTrackSelection(TrackGroup group, int... trackIndices) {
        int length = trackIndices.length;
        Assertions.checkState(length > 0);
        Assertions.checkNotNull(group);
        this.group = group;
        this.trackCount = trackIndices.length;
        formats = new Format[this.trackCount];
        for (int i = 0; i < trackIndices.length; i++) {
            formats[i] = group.getFormat(trackIndices[i]);
        }
        // Sorting moves formats away from the caller's index order, so tracks is rebuilt from the
        // sorted formats; tracks[i] is then the group index of formats[i].
        Arrays.sort(formats, new FormatComparator(null));
        tracks = new int[this.trackCount];
        for (int i = 0; i < this.trackCount; i++) {
            tracks[i] = group.indexOf(formats[i]);
        }
        long[] timestamps = new long[this.trackCount];
    }

    @Override
    public final TrackGroup getGroup() {
        return group;
    }

    @Override
    public final Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int getIndexInGroup(int index) {
        return tracks[index];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            FixedTrackSelection other = (FixedTrackSelection) o;
            if (group == other.group && Arrays.equals(tracks, other.tracks)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; a hash that happens to be 0 is recomputed on
        // each call, giving the same result.
        if (cachedHash == 0) {
            cachedHash = System.identityHashCode(group) * 31 + Arrays.hashCode(tracks);
        }
        return cachedHash;
    }

    @Override
    public final int length() {
        return tracks.length;
    }
}
