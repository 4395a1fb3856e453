/*
 * Mutable holder that pairs a request key with its parameter map.
 */
package ads.runtime;

import java.util.Map;

public final class ParsedRequest {
    public String key;
    public Map<String, String> params;

    public ParsedRequest(String requestKey, Map<String, String> params) {
        this.key = requestKey;
        this.params = params;
    }
}
