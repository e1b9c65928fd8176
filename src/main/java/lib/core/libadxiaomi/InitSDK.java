/*
 * Starts the mediation ad SDK at application start: reads the app id and a debug flag from config,
 * resolves the app's display label, and passes all three to MiMoNewSdk.init, whose outcome is only
 * logged.
 */
package lib.core.libadxiaomi;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import adsdk.ad.SdkInitBase;
import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Desc: 小米SDK
 */
public class InitSDK extends SdkInitBase {

    @Override
    public void onAddictionApplictionInit(Activity activity) {
        super.onAddictionApplictionInit(activity);
        String miAdAppId = AppContext.getConfig("MI_AD_APPID");
        String miMeta = AppContext.getConfig("MI_DEBUG");
        // The first character of the configured id is dropped, so the value must be at least one
        // character long.
        miAdAppId = miAdAppId.substring(1);
        Logger.log("小米广告初始化开始:" + miAdAppId + "  调试：" + miMeta);
        // Stays the literal text "null" if the package lookup fails.
        String appName = "null";
        try {
            PackageManager packageManager = AppContext.context.getPackageManager();
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(((Activity) AppContext.context).getApplication().getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(AppContext.context.getPackageManager())
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.log("appName:" + appName);
        // Debug mode is on only when MI_DEBUG is exactly "open"; staging is always off.
        MiMoNewSdk.init(activity, miAdAppId, appName, new MIMOAdSdkConfig.Builder().setDebug("open".equals(miMeta)).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Logger.log("小米广告SDK初始化成功！");
            }
            @Override
            public void onFailed(int code) {
                Logger.log("小米广告SDK初始化失败：" + code);
            }
        });
    }

}
