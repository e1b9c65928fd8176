package sdk.util;

import cymezo.main.CymeZo;
import cymezo.util.AppContext;

/**
 * Whether the SDK logs its debug details: on a test device or with CYMEZO_DEBUG=debug.
 */
public final class DebugFlags {
    public static boolean enabled = false;

    public static void init() {
        // Read once, so a later settings change needs another init call.
        enabled = CymeZo.debugTest || "debug".equals(AppContext.getConfig("CYMEZO_DEBUG"));
    }
}
