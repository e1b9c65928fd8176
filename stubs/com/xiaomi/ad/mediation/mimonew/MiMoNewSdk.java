package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import app.mimo.init.MimoSdkInitializer;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the ad library's entry point: its start does what the library's does with the parts
 * that this project holds, which is to start the mediation through MimoSdkInitializer.
 */
public final class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        MimoSdkInitializer initializer = MimoSdkInitializer.getInstance();
        initializer.initSdk(context, config);
        initializer.init(context, config, appId, listener);
    }
}
