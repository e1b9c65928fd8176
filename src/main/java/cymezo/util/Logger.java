/*
 * Writes every message to logcat under the tag CymeZo and appends it to a level list: info, log
 * and debug go to verboseLogs, warn to warnLogs and error to errorLogs, which the tests read back.
 */
package cymezo.util;

import android.util.Log;

import java.util.ArrayList;

/**
 * The SDK's log: every line goes to logcat and to the list that the log viewer shows.
 */
public final class Logger {

    public static final String TAG = "CymeZo";

    public static final ArrayList<String> verboseLogs = new ArrayList<>();
    public static final ArrayList<String> warnLogs = new ArrayList<>();
    public static final ArrayList<String> errorLogs = new ArrayList<>();

    public static void info(String msg) {
        Log.i(TAG, msg);
        verboseLogs.add(msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
        verboseLogs.add(msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
        verboseLogs.add(msg);
    }

    public static void warn(String... parts) {
        // Parts are joined with single spaces: warn("a", "b") logs "a b".
        String msg = String.join(" ", parts);
        Log.w(TAG, msg);
        warnLogs.add(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
        errorLogs.add(msg);
    }
}
