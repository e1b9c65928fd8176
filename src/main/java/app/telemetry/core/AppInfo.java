/*
 * Collects the app's display name, package name, version name and code, and install and update
 * times into a lazily created JsonHolder singleton, using PackageHelper and CommonUtil. The static
 * params and headers maps, keyed by StorageType.key, are shared by the whole process and filled
 * through putParam and putHeader.
 */
package app.telemetry.core;

import common.framework.core.util.CommonUtil;

import java.util.HashMap;

public class AppInfo extends JsonHolder {
    public static HashMap<String, Object> params = new HashMap<String, Object>();
    public static HashMap<String, Object> headers = new HashMap<String, Object>();

    public AppInfo() {
        // JsonHolder.put skips null, so with no context the name and package keys are simply
        // absent.
        this.put("displayName", PackageHelper.getInstance().getAppName(AppContextHolder.context));
        this.put("globalId", PackageHelper.getInstance().getPackageName(AppContextHolder.context));
        this.put("versionName", CommonUtil.getVersionName());
        int vc = -1;

        try {
            // CommonUtil's code is used unless it is -1, otherwise PackageHelper's. A long outside
            // int range makes parseInt throw, so vc stays -1.
            vc = CommonUtil.getVersionCode() != -1L ? Integer.parseInt(String.valueOf(CommonUtil.getVersionCode())) : PackageHelper.getInstance().getVersionCode(AppContextHolder.context);
        } catch (Throwable e) {
        }

        this.put("versionCode", vc);
        this.put("installTime", PackageHelper.getInstance().getInstallTime(AppContextHolder.context));
        this.put("updateTime", PackageHelper.getInstance().getUpdateTime(AppContextHolder.context));
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            // Locks on InitLock.class rather than AppInfo.class, so creation shares that lock with
            // any other code synchronizing on it.
            synchronized (InitLock.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    public static volatile AppInfo instance = null;

    /**
     * A later call with the same StorageType replaces the earlier content, because the key is
     * name.key.
     */
    public void putParam(Object content, StorageType name) {
        params.put(name.key, content);
    }

    public void putHeader(Object content, StorageType name) {
        headers.put(name.key, content);
    }
}
