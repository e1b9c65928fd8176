/*
 * Holds a list of named app ids with a status code and checksum, and turns it back into JSON text.
 * toJsonString writes the "comd5", "code" and "data" keys that ConfigCacheLoader reads, so a
 * cached config reloads in the same shape.
 */
package app.toutiao.config;

import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfig {
    /**
     * -1 remains only when no parser has set it; the parsers use optInt, which gives 0 when "code"
     * is missing.
     */
    public int code = -1;
    public String configMd5;

    public List<AppIdEntry> entries = new ArrayList<>();

    /**
     * Each entry becomes {"name","appid"}. A null field is left out, since JSONObject.put with a
     * null value stores nothing.
     */
    public final JSONArray toJsonArray() {
        JSONArray root = new JSONArray();
        if (!entries.isEmpty()) {
            for (AppIdEntry entry : entries) {
                try {
                    JSONObject appIdObject = new JSONObject();
                    appIdObject.put("name", entry.name);
                    appIdObject.put("appid", entry.appId);
                    root.put(appIdObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return root;
    }

    /**
     * Returns the appId of the first entry named "bytedance", so later duplicates are ignored, or
     * null when none matches.
     */
    public String getBytedanceAppId() {
        for (AppIdEntry entry : entries) {
            if (TextUtils.equals(entry.name, "bytedance")) {
                return entry.appId;
            }
        }
        return null;
    }

    public static class AppIdEntry {
        public String name;
        public String appId;
    }

    public String toJsonString() {
        JSONObject data = new JSONObject();
        try {
            data.put("comd5", configMd5);
            data.put("code", code);
            data.put("data", toJsonArray());
        } catch (JSONException exception) {
            MLog.e("AppIdConfig", "Failed to convert to cached file", exception);
        }
        return data.toString();
    }
}
