package com.xiaomi.ad.common.device;

import android.content.Context;

import app.telemetry.core.OaidInfo;

/**
 * Stand-in for the ad library's device-id reader: the OAID that the app has read, if any.
 */
public final class b_2 {

    public static final b_2 instance = new b_2();

    public static b_2 a() {
        return instance;
    }

    public String a(Context context) {
        return OaidInfo.getInstance().oaid;
    }
}
