/*
 * Reads the cache file, which is looked up with the same arguments ConfigCacheWriter uses, and
 * parses it into an ApiConfig. It then works entirely through the shared ToutiaoConfigModel,
 * reading and writing its config, placementId, request and context. For that reason the model must
 * be fully constructed before run.
 */
package app.toutiao.config;

import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the cached config from disk, initializes the SDK with it if present,
 * then requests a fresh config from the server.
 */
public class ConfigCacheLoader implements Runnable {
    public final ToutiaoConfigModel model;

    public ConfigCacheLoader(ToutiaoConfigModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        ApiConfig config = null;
        File file = com.xiaomi.ad.common.util.a_2.a(model.context, "mi_mediation_sdk_files", "dspapi_config" + ".json");
        if (file.exists()) {
            final String str = com.xiaomi.ad.common.io.a_2.a(file);
            if (!TextUtils.isEmpty(str)) {
                config = readConfigFromString(str);
                MLog.d("ApiConfigModel", "Read cached config " + str);
                // A config already on the model is kept; the cached copy only fills an empty slot.
                if (model.config == null)
                    model.config = config;
            }
        }

    // Runs whether the config came from the cache or was set earlier. With no "bytedance" entry,
    // initSdk only logs a warning and tracks the INIT action.
    if (model.config != null) {
        model.initSdk();
    }
    // The request is started on every run, even when a cached config exists.
    model.request.appInfoId = model.placementId;
    model.request.a(model.context, ConfigRequest.timeoutMs);
}

    /**
     * Unlike ConfigRequest.a(String), the ApiConfig is created before parsing, so malformed text
     * yields an empty config with code -1, and entries are read whatever the code is. A non-object
     * array item throws inside getJSONObject and is skipped. Example:
     * {"code":0,"data":[{"name":"bytedance","appid":"5001"}]} gives code 0, configMd5 "" and one
     * entry.
     */
    private ApiConfig readConfigFromString(String string) {
        ApiConfig config = null;
        if (string != null) {
            try {
                config = new ApiConfig();
                JSONObject json = new JSONObject(string);
                config.code = json.optInt("code");
                config.configMd5 = json.optString("comd5");
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject o = array.getJSONObject(i);
                            ApiConfig.AppIdEntry entry = new ApiConfig.AppIdEntry();
                            entry.name = o.optString("name");
                            entry.appId = o.optString("appid");
                            config.entries.add(entry);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
