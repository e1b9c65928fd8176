/*
 * Checks its inputs, then fills the shared config model with the app id and with an ad config
 * built from the registry's debug and staging flags. It then submits a cache loader for that
 * model. Success is reported at once, without waiting for that load.
 */
package app.mediation.sdk.core.internal.config;

import android.content.Context;

import app.common.ad.mediation.adapter.registry.AdapterRegistry;
import app.toutiao.config.ConfigCacheLoader;
import app.toutiao.config.ToutiaoConfigModel;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.c_2;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;

/**
 * Starts the mediation's config: the model for the app id, with the registry's options, then the
 * cached config and the server's, in the background.
 */
public final class MediationSdkInitializer {

    public static final int ERROR_NO_APP_ID = 1;

    public static void init(Context context, String appId, IMediationConfigInitListener listener) {
        // An empty app id counts as missing; the listener, if any, gets ERROR_NO_APP_ID and
        // nothing is set up.
        if (context == null || appId == null || appId.isEmpty()) {
            MLog.w("MediationSdkInitializer", "no context or app id");
            if (listener != null) {
                listener.onFailed(ERROR_NO_APP_ID);
            }
            return;
        }
        ToutiaoConfigModel.init(context);
        ToutiaoConfigModel model = ToutiaoConfigModel.instance;
        model.placementId = appId;
        // The options are read during this call, so changes to sdkOptions made afterwards do not
        // reach this config.
        model.adSdkConfig = new MIMOAdSdkConfig.Builder().setDebug(AdapterRegistry.sdkOptions.debug)
                .setStaging(AdapterRegistry.sdkOptions.staging).build();
        c_2.f.submit(new ConfigCacheLoader(model));
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
