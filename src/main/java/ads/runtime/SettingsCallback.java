package ads.runtime;

import java.util.Map;

/**
 * Callback that receives settings as key/value pairs.
 */
public interface SettingsCallback {

    /** Handles the given settings. */
    void onSettings(Map<String, String> settings);
}
