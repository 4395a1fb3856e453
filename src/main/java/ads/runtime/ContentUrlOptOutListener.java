/*
 * Copies the content_url_opted_out setting into AdSettings. Boolean.parseBoolean turns a missing
 * key, or any text other than "true" in any case, into false.
 */
package ads.runtime;

import java.util.Map;

public final class ContentUrlOptOutListener implements SettingsCallback {
    public AdSettings listener;

    public ContentUrlOptOutListener(AdSettings listener) {
        this.listener = listener;
    }

    @Override
    public final void onSettings(Map<String, String> map) {
        this.listener.setContentUrlOptedOut(Boolean.parseBoolean(map.get("content_url_opted_out")));
    }
}
