/*
 * Supplies a PlaybackFactory through a single create() call.
 */
package ads.runtime;

public interface FactoryHolder {
    PlaybackFactory create();
}
