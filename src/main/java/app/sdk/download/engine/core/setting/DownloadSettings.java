package app.sdk.download.engine.core.setting;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings of one download, kept as JSON; a download with none has an empty set.
 */
public final class DownloadSettings {

    public static final Map<Integer, DownloadSettings> byId = new ConcurrentHashMap<>();

    public final JSONObject json = new JSONObject();

    /**
     * Synchronized so two threads asking for a new id get the same object. The entry is created on
     * first request.
     */
    public static synchronized DownloadSettings obtain(int id) {
        DownloadSettings settings = byId.get(id);
        if (settings == null) {
            settings = new DownloadSettings();
            byId.put(id, settings);
        }
        return settings;
    }

    public int optInt(String key, int defaultValue) {
        // A missing or non-numeric value gives the default.
        return json.optInt(key, defaultValue);
    }
}
