package com.xiaomi.ad.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad library's device and app helpers.
 */
public final class AndroidUtils {

    public static String getRomVersion(Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's IMEI is not readable by apps on current Android: there is none to hash.
     */
    public static String getHashedIMEI(Context context) {
        return null;
    }

    public static String getApplicationName(Context context, String packageName) {
        try {
            PackageManager manager = context.getPackageManager();
            return manager.getApplicationInfo(packageName, 0).loadLabel(manager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static void runOnMainThread(Handler handler, Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
