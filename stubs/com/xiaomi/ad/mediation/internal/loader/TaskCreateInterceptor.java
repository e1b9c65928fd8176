package com.xiaomi.ad.mediation.internal.loader;

/**
 * Stand-in for the ad library's loader gate: whether the second ad network's SDK is ready.
 */
public final class TaskCreateInterceptor {
    public static volatile boolean bytedanceReady = false;

    public static void setBytedanceInitState(boolean ready) {
        bytedanceReady = ready;
    }
}
