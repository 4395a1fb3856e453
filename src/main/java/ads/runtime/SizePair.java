/*
 * Immutable pair of an integer width and height.
 */
package ads.runtime;

public final class SizePair {
    public final int width;
    public final int height;

    public SizePair(SizeSource source, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
