package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the second ad network's SDK: its start succeeds for a numeric app id and fails for
 * any other.
 */
public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static volatile TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (adConfig.appId != null && adConfig.appId.matches("\\d+")) {
            config = adConfig;
            callback.success();
        } else {
            callback.fail(4000, "invalid app id: " + adConfig.appId);
        }
    }
}
