/*
 * Message handler that writes the map's "string" entry to the debug log with a fixed prefix.
 */
package ads.runtime;

import java.util.Map;

public final class LogMessageListener implements MessageHandler<Object> {
    @Override
    public final void handleMessage(Object jSEngine, Map<String, String> values) {
        // String.valueOf turns a missing entry into the text "null".
        String message = String.valueOf((String) values.get("string"));
        AdLog.debug(message.length() != 0 ? "Received log message: ".concat(message) : new String("Received log message: "));
    }
}
