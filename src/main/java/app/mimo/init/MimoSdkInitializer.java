/*
 * Starts the MiMo ad SDK and connects it to the mediation layer. initSdk passes the debug and
 * staging flags of an MIMOAdSdkConfig straight to MimoSdk. init copies the same two flags into a
 * MimoSdkOptions stored on AdapterRegistry, switches MLog, runs MediationSdkInitializer.init and
 * then registers six MiMo adapter classes under the "mimo" key. A single shared instance is
 * reached through getInstance.
 */
package app.mimo.init;

import android.content.Context;

import app.common.ad.mediation.adapter.registry.AdapterRegistry;
import app.mediation.sdk.core.MimoSdkOptions;
import app.mediation.sdk.core.internal.config.MediationSdkInitializer;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimo.MiMoAdBannerNewAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdFeedAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdSplashAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdTemplateAdapter;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;

public class MimoSdkInitializer {

    /**
     * MimoSdk.init runs before the two flag setters, and config must be non-null because both
     * flags are read from it.
     */
    public void initSdk(Context context, MIMOAdSdkConfig config) {
        MimoSdk.init(context);
        MimoSdk.setDebugOn(config.isDebug());
        MimoSdk.setStagingOn(config.isStaging());
    }

    public volatile static MimoSdkInitializer sInstance;

    /**
     * The volatile sInstance lets callers skip the lock once the instance is set. The second null
     * check inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static MimoSdkInitializer getInstance() {
        if (sInstance == null) {
            synchronized (MimoSdkInitializer.class) {
                if (sInstance == null) {
                    sInstance = new MimoSdkInitializer();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, MIMOAdSdkConfig adSdkConfig, final String appId, final IMediationConfigInitListener listener) {
        MimoSdkOptions mimoSDKOptions = new MimoSdkOptions();
        mimoSDKOptions.debug = adSdkConfig.isDebug();
        mimoSDKOptions.staging = adSdkConfig.isStaging();
        // AdapterRegistry.sdkOptions is assigned through the class, so each call to init replaces
        // whatever options an earlier call stored.
        AdapterRegistry.sdkOptions = mimoSDKOptions;

        if (mimoSDKOptions.debug) {
            MLog.setDebugOn();
        } else {
            MLog.setDebugOff();
        }

        MediationSdkInitializer.init(context, appId, listener);

        // These registrations run only after MediationSdkInitializer.init returns, each with the
        // appId given to init and one adapter class per ad-type string.
        AdapterRegistry.register("mimo", "AD_TYPE_REWARD_VIDEO", appId, MiMoAdRewardVideoAdapter.class);
        AdapterRegistry.register("mimo", "AD_TYPE_FULL_SCREEN_INTERSTITIAL", appId, MiMoAdFullScreenInterstitialAdapter.class);
        AdapterRegistry.register("mimo", "AD_TYPE_BANNER", appId, MiMoAdBannerNewAdapter.class);
        AdapterRegistry.register("mimo", "AD_TYPE_SPLASH", appId, MiMoAdSplashAdapter.class);
        AdapterRegistry.register("mimo", "AD_TYPE_TEMPLATE", appId, MiMoAdTemplateAdapter.class);
        AdapterRegistry.register("mimo", "AD_TYPE_FEED", appId, MiMoAdFeedAdapter.class);
    }
}
