/*
 * Receives a JSON message on success; onChannel carries no arguments.
 */
package cymezo.listener;

import org.json.JSONObject;

public interface ExchangeCodeCallback {
    void onSuccess(JSONObject msg);

    void onChannel();
}
