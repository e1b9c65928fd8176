/*
 * Initializes the SDK when the application starts in its main process, then logs diagnostic
 * details about the app. onCreate sets AppContext if nothing has set it yet, finds the current
 * process name, and calls initSdks only for a null name or one equal to the package name. initSdks
 * sets the app key and then initializes storage, the APK downloader, modules, the policy and plan
 * managers and the device and callback helpers in a fixed order, ending with logAppInfo.
 * logAppInfo logs the process id, app label, config ids, signature hashes, versions and network
 * state. In debug mode it also lists the content providers and warns about any authority that
 * lacks the package name.
 */
package rentebex.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import common.keys.KeyHelper;

import lib.download.ApkInstaller;
import lib.text.TextUtil;

import sdk.base.BaseApplication;
import cymezo.main.CymeZo;
import cymezo.store.DataStore;
import cymezo.core.CallbackBinder;
import cymezo.core.DeviceUtil;
import sdk.service.ModuleLoader;
import cymezo.core.PlanManager;
import cymezo.core.PolicyManager;
import cymezo.util.AppContext;
import sdk.util.AppLifecycle;
import sdk.util.DebugFlags;
import cymezo.util.Logger;

public class ZAppliction extends BaseApplication {
    // 初始化SDK工作
    public final void initSdks() {
        // The calls run in this fixed sequence with no error handling, so an exception from one
        // call stops every call after it.
        KeyHelper.setAppKey(AppContext.getAppKey());
        DataStore.initSdkMap();
        AppLifecycle.getInstance().register(this);
        CymeZo.initComponents();
        // Preferences are initialized here with the application; StartupPageActivity calls
        // initPreferences again with itself.
        DataStore.initPreferences(this);
        ApkInstaller.getInstance().init(this);
        ModuleLoader.load();
        PolicyManager.init();
        PlanManager.init();
        DeviceUtil.init();
        CallbackBinder.init();
        // prepare is called before init on the same store.
        DataStore.prepare();
        DataStore.init();
        logAppInfo();
    }

    public final void logAppInfo() {
        // DebugFlags is initialized here, at the end of initSdks, so the DebugFlags.enabled checks
        // below and in StartupPageActivity read the initialized value.
        DebugFlags.init();
        Logger.info(TextUtil.builder("应用启动[").append(android.os.Process.myPid()).append("]").toString());
        PackageManager pm = getPackageManager();
        PackageInfo pn = null;
        // Fallback label that is logged when the package lookup fails and pn stays null.
        String name = "未知应用";
        try {
            pn = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pn != null) {
            name = pn.applicationInfo.loadLabel(getPackageManager()).toString();
        }
        Logger.info(TextUtil.concat("应用名称[", name, "]"));
        Logger.info(TextUtil.builder("APPID[").append(AppContext.getConfig("KENG_APPID")).append("]").toString());
        Logger.info(TextUtil.builder("渠道[").append(AppContext.getConfig("KENG_CHANNEL")).append("]").toString());
        Logger.info(TextUtil.builder("TARGETSDK[").append(getApplicationInfo().targetSdkVersion).append("]").toString());
        Logger.info(TextUtil.builder("VERSIONCODE[").append(AppContext.getVersionCode()).append("]").toString());
        Logger.info(TextUtil.builder("PKG[").append(getPackageName()).append("]").toString());
        Logger.info(TextUtil.builder("APPSHA1[").append(AppContext.getAppSha1()).append("]").toString());
        Logger.info(TextUtil.builder("APPSHA256[").append(AppContext.getAppSha256()).append("]").toString());
        Logger.info("KengSDK版本[" + CymeZo.getVersion() + "(v2)]");
        Logger.info(TextUtil.builder("网络状态[").append(AppContext.getNetworkState()).append("]").toString());//网络状态
        Logger.info(TextUtil.builder("KengSDKV3支持[").append(CymeZo.getInstance().isAppKeyEnabled()).append("]").toString());
        if (DebugFlags.enabled) {
            try {
                // The providers array is null when the package declares no providers, which the
                // check below skips.
                ProviderInfo[] ps = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
                if (ps != null) {
                    for (ProviderInfo info : ps) {
                        String n = info.authority;
                        Logger.info("PROVIDERS[" + n + "|" + info.name + "]");
                        // A substring test: with package "com.x", authority "com.x.fileprovider"
                        // passes, while an authority without "com.x" logs the warning.
                        if (n.indexOf(getPackageName()) == -1) {
                            Logger.warn("发现providers的规则没有包含你的包名，请定位：" + n, "每个providers只能有一个authority名，如果有多个相同的，会导致其中一个包体无法安装，请联系技术定位！");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the provider scan is printed, and logging and startup continue.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only sets the context when none is present, so an earlier value is not overwritten.
        if (AppContext.getAppContext() == null) {
            AppContext.setContext(this);
        }
        // 仅在主进程中初始化
        String processName = AppContext.getProcessName(this, android.os.Process.myPid());
        Logger.info(TextUtil.concat("ZAppliction onCreate from ", processName));
        // A null process name counts as the main process; a secondary process such as "pkg:remote"
        // skips initSdks entirely.
        if (processName == null || processName.equals(getPackageName())) {
            initSdks();
        }
    }

}
