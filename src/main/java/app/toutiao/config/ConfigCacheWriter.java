/*
 * Saves one ApiConfig by serializing it with toJsonString and passing the text with the file built
 * from the same arguments ConfigCacheLoader uses.
 */
package app.toutiao.config;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;

public class ConfigCacheWriter implements Runnable {
    public final ToutiaoConfigModel model;
    /**
     * Must be non-null, since run calls toJsonString on it.
     */
    public final ApiConfig config;

    public ConfigCacheWriter(ToutiaoConfigModel model, ApiConfig config) {
        this.model = model;
        this.config = config;
    }

    @Override
    public void run() {
        File file = com.xiaomi.ad.common.util.a_2.a(model.context, "mi_mediation_sdk_files", "dspapi_config" + ".json");
        String string = config.toJsonString();
        MLog.d("ApiConfigModel", "Save config to cache");
        com.xiaomi.ad.common.io.a_2.a(string, file);
    }
}
