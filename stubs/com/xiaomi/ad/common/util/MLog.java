package com.xiaomi.ad.common.util;

import android.util.Log;

/**
 * Stand-in for the ad library's log: writes to logcat; debug lines only while debug is on.
 */
public final class MLog {

    public static boolean debugOn = false;

    public static void setDebugOn() {
        debugOn = true;
    }

    public static void setDebugOff() {
        debugOn = false;
    }

    public static void d(String tag, String msg) {
        if (debugOn) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
