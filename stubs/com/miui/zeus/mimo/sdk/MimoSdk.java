package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * Stand-in for the first ad network's SDK: it keeps its start and its switches.
 */
public final class MimoSdk {
    public static Context context;
    public static boolean debugOn;
    public static boolean stagingOn;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setStagingOn(boolean on) {
        stagingOn = on;
    }
}
