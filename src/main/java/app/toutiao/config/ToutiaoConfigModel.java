/*
 * Keeps the single process-wide app-id config and uses it to start TTAdSdk. A config arrives from
 * ConfigCacheLoader or through a(Object), which also queues a ConfigCacheWriter. Either path calls
 * initSdk, which posts TTAdSdk.init to the main thread and, on success, registers five adapters
 * under "bytedance". initStarted and the TaskCreateInterceptor flag are shared state that
 * refreshConfig clears before re-sending the request, so the next config starts the SDK again.
 * init must run before instance is used here or in ConfigRequest.a().
 */
package app.toutiao.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.common.ad.mediation.adapter.registry.AdapterRegistry;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiaomi.ad.common.network.g_2;
import com.xiaomi.ad.common.util.AndroidUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.loader.TaskCreateInterceptor;
import com.xiaomi.ad.mediation.internal.track.InitAction;
import com.xiaomi.ad.mediation.internal.track.MediationTracker;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdBannerNewAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdFeedAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdSplashAdapter;

public class ToutiaoConfigModel implements g_2.d_2 {
    public static volatile ToutiaoConfigModel instance = null;

    /**
     * Set true as soon as initSdk finds an app id, before TTAdSdk reports back, so a(Object) does
     * not post a second init. Only refreshConfig clears it.
     */
    public boolean initStarted = false;

    public Context context;
    public ApiConfig config;
    public MIMOAdSdkConfig adSdkConfig;
    public String placementId;

    public Handler mainHandler;

    /**
     * Double-checked creation; once instance exists, later calls with another context change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (ToutiaoConfigModel.class) {
                if (instance == null) {
                    instance = new ToutiaoConfigModel(context);
                }
            }
        }
    }

    public MediationTracker tracker;

    public ConfigRequest request;

    /**
     * The model passes itself to request.a first. The context is stored as its application
     * context, while the tracker gets the context as given.
     */
    public ToutiaoConfigModel(Context context) {
        request = new ConfigRequest();
        request.a(this);

        this.context = context.getApplicationContext();
        tracker = new MediationTracker(context);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The new request is not passed this model here; refreshConfig calls request.a(this) before
     * using it.
     */
    public void resetRequest() {
        request = new ConfigRequest();
    }

    public void refreshConfig() {
        MLog.d("ApiConfigModel", "Start to refresh config");
        // When request.d() is true, the call only logs and returns, leaving initStarted and the
        // interceptor flag unchanged.
        if (request.d()) {
            MLog.w("ApiConfigModel", "Config has been refreshing already");
            return;
        }
        // Clearing both flags lets the next a(Object) run initSdk again. The interceptor's
        // bytedance state stays false until a later success sets it true.
        initStarted = false;
        TaskCreateInterceptor.setBytedanceInitState(false);
        request.a(this);
        request.appInfoId = placementId;
        request.a(context, ConfigRequest.timeoutMs);
    }

    @Override
    public void a(Object config) {
        this.config = (ApiConfig) config;
        if (!initStarted) {
            initSdk();
        }
        com.xiaomi.ad.common.util.c_2.f.submit(new ConfigCacheWriter(this, (ApiConfig) config));
    }

    public final void initSdk() {
        // config must be non-null here. The INIT action is tracked on every call, even when appId
        // is null, in which case no SDK init is posted.
        String appId = config.getBytedanceAppId();
        if (appId != null) {
            initStarted = true;
            // The runnable reads config again when it runs on the main thread, so a config
            // replaced in the meantime supplies the app id.
            AndroidUtils.runOnMainThread(mainHandler, new Runnable() {
                @Override
                public void run() {
                    TTAdConfig adConfig = new TTAdConfig.Builder()
                            .appId(config.getBytedanceAppId())
                            .useTextureView(true)
                            .appName(AndroidUtils.getApplicationName(context, context.getPackageName()))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .debug(adSdkConfig != null && adSdkConfig.isDebug())
                            .directDownloadNetworkType(4, 3)
                            .supportMultiProcess(false)
                            .build();

                    TTAdSdk.init(context, adConfig, new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            MLog.i("ApiConfigModel", "ToutiaoSDK init success");
                            // The interceptor flag is set before the five registrations, which all
                            // use the app id read at that moment.
                            TaskCreateInterceptor.setBytedanceInitState(true);
                            String bdAppId = config.getBytedanceAppId();
                            AdapterRegistry.register("bytedance", "AD_TYPE_FULL_SCREEN_INTERSTITIAL", bdAppId, ToutiaoAdFullScreenInterstitialAdapter.class);
                            AdapterRegistry.register("bytedance", "AD_TYPE_REWARD_VIDEO", bdAppId, ToutiaoAdRewardVideoAdapter.class);
                            AdapterRegistry.register("bytedance", "AD_TYPE_BANNER", bdAppId, ToutiaoAdBannerNewAdapter.class);
                            AdapterRegistry.register("bytedance", "AD_TYPE_SPLASH", bdAppId, ToutiaoAdSplashAdapter.class);
                            AdapterRegistry.register("bytedance", "AD_TYPE_FEED", bdAppId, ToutiaoAdFeedAdapter.class);
                        }

                        @Override
                        public void fail(int code, String msg) {
                            // Failure is only logged. initStarted stays true, so a later a(Object)
                            // does not retry until refreshConfig clears it.
                            MLog.i("ApiConfigModel", String.format("ToutiaoSDK init failed, code = %d, msg = %s", code, msg));
                        }
                    });
                }
            });
        } else {
            MLog.w("ApiConfigModel", "appid is null, ToutiaoSDK init failed");
        }
        InitAction.Builder builder = new InitAction.Builder(context);
        builder.dcid(appId)
                .dsp("bytedance")
                .placementid(placementId)
                .action("INIT");
        tracker.trackAction(builder.build());
    }

    @Override
    public void a(int code) {
        MLog.w("ApiConfigModel", "request apiConfig failed");
    }
}
