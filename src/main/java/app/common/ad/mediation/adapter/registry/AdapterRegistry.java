package app.common.ad.mediation.adapter.registry;

import app.mediation.sdk.core.MimoSdkOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mediation's adapters, each under its ad network and ad type, with the app id it serves; and
 * the options they read.
 */
public final class AdapterRegistry {

    /**
     * Volatile so every thread sees a replaced options object. It is read when the mediation
     * config starts.
     */
    public static volatile MimoSdkOptions sdkOptions = new MimoSdkOptions();

    public static final class Entry {
        public final String appId;
        public final Class<?> adapter;

        public Entry(String appId, Class<?> adapter) {
            this.appId = appId;
            this.adapter = adapter;
        }
    }

    public static final Map<String, Entry> adapters = new ConcurrentHashMap<>();

    /**
     * The key is "dsp/adType". Registering the same pair again replaces the earlier entry.
     */
    public static void register(String dsp, String adType, String appId, Class<?> adapter) {
        adapters.put(dsp + "/" + adType, new Entry(appId, adapter));
    }
}
