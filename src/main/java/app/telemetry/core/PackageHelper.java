/*
 * Reads this app's package name, label, version and install and update times from PackageManager,
 * with each getter returning a fixed fallback instead of throwing. The version and time getters
 * share one PackageInfo that loadPackageInfo fetches once and caches in the singleton.
 */
package app.telemetry.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageHelper {
    /**
     * Set on the first successful lookup and reused afterwards; after a failed lookup it stays
     * null, so the next call tries again.
     */
    public PackageInfo packageInfo = null;

    public volatile static PackageHelper instance = null;

    public static PackageHelper getInstance() {
        if (instance == null) {
            synchronized (PackageHelper.class) {
                if (instance == null) {
                    instance = new PackageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null context gives null but an exception gives "", so callers can see two different empty
     * results.
     */
    public String getPackageName(Context context) {
        if (context == null) {
            return null;
        } else {
            try {
                return context.getPackageName();
            } catch (Throwable ex) {
                return "";
            }
        }
    }

    /**
     * Returns -1 for a null context, a failed lookup or any exception.
     */
    public int getVersionCode(Context context) {
        if (context == null) {
            return -1;
        } else {
            try {
                if (!this.loadPackageInfo(context)) {
                    return -1;
                } else {
                    return packageInfo.versionCode;
                }
            } catch (Throwable ex) {
                return -1;
            }
        }
    }

    /**
     * Falls back to "unknown", but returns null if the package declares no version name.
     */
    public String getVersionName(Context context) {
        if (context == null) {
            return "unknown";
        } else {
            try {
                if (!this.loadPackageInfo(context)) {
                    return "unknown";
                } else {
                    return packageInfo.versionName;
                }
            } catch (Throwable ex) {
                return "unknown";
            }
        }
    }

    public long getInstallTime(Context context) {
        if (context == null) {
            return -1L;
        } else {
            try {
                if (!this.loadPackageInfo(context)) {
                    return -1L;
                } else {
                    // PackageInfo.firstInstallTime is in milliseconds since the epoch. It is
                    // returned only when isSdkAtLeast(GINGERBREAD) is true, otherwise -1.
                    return CoreUtil.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD) ? packageInfo.firstInstallTime : -1L;
                }
            } catch (Throwable ex) {
                return -1L;
            }
        }
    }

    public long getUpdateTime(Context context) {
        if (context == null) {
            return -1L;
        } else {
            try {
                if (!this.loadPackageInfo(context)) {
                    return -1L;
                } else {
                    // Same gate as getInstallTime, returning lastUpdateTime in milliseconds since
                    // the epoch or -1.
                    return CoreUtil.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD) ? packageInfo.lastUpdateTime : -1L;
                }
            } catch (Throwable ex) {
                return -1L;
            }
        }
    }

    public String getAppName(Context context) {
        if (context == null) {
            return null;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The label is loaded through the package manager from the context's
                // ApplicationInfo; any failure returns null.
                String appName = applicationInfo.loadLabel(packageManager).toString();
                return appName;
            } catch (Throwable ex) {
                return null;
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls do a single lookup. Once packageInfo is cached it
     * returns true without looking at which context is passed.
     */
    public final synchronized boolean loadPackageInfo(Context context) {
        try {
            if (this.packageInfo == null) {
                String packageName = context.getPackageName();
                this.packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            }
            return true;
        } catch (Throwable ex) {
            return false;
        }
    }
}
