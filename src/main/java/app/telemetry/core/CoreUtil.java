package app.telemetry.core;

import android.os.Build;

public final class CoreUtil {

    public static boolean isEmpty(String text) {
        // Null, empty and whitespace-only text all count as empty.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isSdkAtLeast(int level) {
        // True on the given level and above; checkSdkLevel is its exact opposite.
        return Build.VERSION.SDK_INT >= level;
    }

    /**
     * True while the device runs below the given API level.
     */
    public static boolean checkSdkLevel(int level) {
        return Build.VERSION.SDK_INT < level;
    }
}
