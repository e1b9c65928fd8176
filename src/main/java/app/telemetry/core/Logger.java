package app.telemetry.core;

import android.util.Log;

/**
 * The analytics' own log; the level is one of android.util.Log's priorities.
 */
public final class Logger {

    public static final String TAG = "TDLog";

    public static void log(String message, int level) {
        // Every entry carries the tag TDLog, so logcat can be filtered by it.
        Log.println(level, TAG, message);
    }
}
