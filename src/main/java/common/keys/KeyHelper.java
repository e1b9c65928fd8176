package common.keys;

/**
 * The app key that the SDK signs its requests with.
 */
public final class KeyHelper {
    public static String appKey = "";

    public static void setAppKey(String key) {
        // Null is stored as empty text, so appKey is never null.
        appKey = key == null ? "" : key;
    }
}
