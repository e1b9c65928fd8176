package com.xiaomi.ad.common.network;

import cymezo.util.AppContext;

/**
 * Stand-in for the ad library's server addresses: a path on the config server, whose base URL is
 * the MI_CONFIG_SERVER_URL setting.
 */
public final class h {

    public static String a(String path) {
        return AppContext.getConfig("MI_CONFIG_SERVER_URL", "") + path;
    }
}
