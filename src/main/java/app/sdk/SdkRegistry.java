package app.sdk;

import java.util.ArrayList;

/**
 * Every module that the SDK created from its settings.
 */
public final class SdkRegistry {
    public static final ArrayList<Object> sdks = new ArrayList<>();
}
