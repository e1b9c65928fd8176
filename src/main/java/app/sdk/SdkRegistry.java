package app.sdk;

import java.util.ArrayList;

/**
 * The modules that the SDK created from its settings that are not ad plugins.
 */
public final class SdkRegistry {
    /**
     * Filled by AdRegistry.register with plugins that match no ad kind.
     */
    public static final ArrayList<Object> sdks = new ArrayList<>();
}
