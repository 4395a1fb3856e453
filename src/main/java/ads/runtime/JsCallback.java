/*
 * Receives the result of a script evaluation through onResult.
 */
package ads.runtime;

public interface JsCallback {
    void onResult(final ScriptResult evalJs);
}
