package com.xiaomi.ad.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad library's executors: f runs file work in the background.
 */
public final class c_2 {
    public static final ExecutorService f = Executors.newSingleThreadExecutor();
}
