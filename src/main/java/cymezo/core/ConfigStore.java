/*
 * Collects configuration into raw text values, derived on/off toggles and statuses, all fed
 * through put. The constructor reads the app's settings bundle and builds plugins from
 * DataStore.sdkMap; load later applies the server's keys over the same maps, so a server value
 * replaces a setting of the same key. findPlugin looks in these plugins before the order manager's
 * channels.
 */
package cymezo.core;

import android.os.Bundle;

import cymezo.main.CymeZo;
import cymezo.plan.Plugin;
import cymezo.store.DataStore;
import cymezo.util.AppContext;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What the SDK was configured with: the app's settings, then what the server answers on top.
 * Text values, on/off switches (true, false, 1, 0), the statuses such as IN_REVIEW, and the
 * plugins.
 */
public class ConfigStore {

    public final Map<String, String> configValues = new HashMap<>();
    public final Map<String, Boolean> featureToggles = new HashMap<>();
    public final Map<String, String> statuses = new HashMap<>();
    public final ArrayList<Plugin> plugins = new ArrayList<>();

    public ConfigStore() {
        Bundle settings = AppContext.getSettings();
        for (String key : settings.keySet()) {
            // String.valueOf turns every setting into text, so a boolean true becomes "true" and
            // then a toggle.
            put(key, String.valueOf(settings.get(key)));
        }
        for (Map.Entry<String, String> entry : DataStore.sdkMap.entrySet()) {
            plugins.add(new Plugin(entry.getKey(), entry.getValue()));
        }
    }

    public void put(String key, String value) {
        configValues.put(key, value);
        // Only these four exact spellings set a toggle, so "TRUE" or "yes" stays text only; a
        // later value that is none of them leaves an earlier toggle in place.
        if ("true".equals(value) || "1".equals(value)) {
            featureToggles.put(key, true);
        } else if ("false".equals(value) || "0".equals(value)) {
            featureToggles.put(key, false);
        }
        // IN_REVIEW is the only key kept as a status.
        if ("IN_REVIEW".equals(key)) {
            statuses.put(key, value);
        }
    }

    /**
     * Takes the server's configuration: every key of its data object.
     */
    public void load(JSONObject data) {
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns non-string values into text, so a JSON true also becomes a toggle.
            put(key, data.optString(key));
        }
    }

    /**
     * Configured plugins win over channels with the same id; with no match the result is null.
     */
    public Plugin findPlugin(String id) {
        for (Plugin plugin : plugins) {
            if (plugin.id.equals(id)) {
                return plugin;
            }
        }
        for (Plugin plugin : CymeZo.orderManager.channels.list()) {
            if (plugin.id.equals(id)) {
                return plugin;
            }
        }
        return null;
    }
}
