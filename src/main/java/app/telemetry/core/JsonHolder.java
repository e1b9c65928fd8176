/*
 * Base class for the JSON info holders: subclasses call put to fill one JSONObject, skipping null
 * values and empty JSON objects or arrays.
 */
package app.telemetry.core;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonHolder {
    public JSONObject json = new JSONObject();

    public void put(String key, Object value) {
        if (value == null) {
            return;
        } else {
            try {
                // empty JSON objects and arrays are not stored
                boolean empty = value instanceof JSONObject ? ((JSONObject) value).length() <= 0
                        : value instanceof JSONArray && ((JSONArray) value).length() <= 0;
                if (!empty) {
                    // A key that is already present gets its value replaced. A JSONException from
                    // put is discarded, because the return in finally drops any pending exception.
                    this.json.put(key, value);
                }
            } finally {
                return;
            }
        }

    }
}
