/*
 * Writes a throwable's full stack trace to the analytics log at error level.
 */
package app.telemetry.core;

import android.util.Log;

public final class TDLogTool {

    public static void logError(Throwable throwable) {
        Logger.log(Log.getStackTraceString(throwable), Log.ERROR);
    }
}
