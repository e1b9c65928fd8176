package sdk.service;

import app.data.AdRegistry;

import cymezo.main.CymeZo;
import cymezo.plan.Plugin;
import cymezo.util.Logger;

/**
 * Creates the plugins that the CYMEZO_SDKS setting names and registers them by kind.
 */
public final class ModuleLoader {

    public static void load() {
        for (Plugin plugin : CymeZo.configStore.plugins) {
            // A plugin whose class fails to load gives null and is skipped, so one bad entry does
            // not stop the rest.
            Object instance = plugin.create();
            if (instance != null) {
                AdRegistry.register(plugin.id, instance);
                Logger.info("插件[" + plugin.id + "]");
            }
        }
    }
}
