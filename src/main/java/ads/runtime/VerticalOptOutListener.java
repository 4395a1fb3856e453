/*
 * Settings callback that pushes the content-vertical opt-out value into ContentVerticalSettings.
 */
package ads.runtime;

import java.util.Map;

public final class VerticalOptOutListener implements SettingsCallback {
    public ContentVerticalSettings callback;

    public VerticalOptOutListener(ContentVerticalSettings callback) {
        this.callback = callback;
    }

    @Override
    public final void onSettings(Map<String, String> settings) {
        // parseBoolean treats a missing key (null) or any text other than true, ignoring case, as
        // false.
        boolean optedOut = Boolean.parseBoolean(settings.get("content_vertical_opted_out"));
        callback.setOptedOut(optedOut);
    }
}
