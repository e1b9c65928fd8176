/*
 * Central entry point the game talks to. It creates the shared managers and forwarders, sets up
 * the ad plan, session, payment and policy parts, reports the daily launch, and answers queries
 * about ad positions, feature switches and config values. Most state lives in public static
 * fields, so initComponents must run first; later calls such as initBanners and initAndReport rely
 * on the fields it sets. Activity lifecycle calls are logged and passed to LifecycleDispatcher.
 * onPause and onDestroy also start a logout report when a checkPi value is stored.
 */
package cymezo.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import cymezo.api.ISdk;
import cymezo.core.AppStoreConfig;
import cymezo.core.CallbackBinder;
import cymezo.core.ConfigStore;
import cymezo.core.DeviceUtil;
import cymezo.core.HttpClient;
import cymezo.core.LifecycleDispatcher;
import cymezo.core.OrderManager;
import cymezo.core.PlanManager;
import cymezo.core.PolicyManager;
import cymezo.core.PreferenceFlags;
import cymezo.core.ReportEvent;
import cymezo.core.SessionManager;
import app.dialog.BannerView;
import app.dialog.DebugPanel;
import cymezo.hub.AdHub;
import cymezo.listener.AuthenticationListener;
import cymezo.listener.ChannelCallback;
import cymezo.listener.ExchangeCodeCallback;
import cymezo.listener.JsonCallback;
import cymezo.listener.OrderCallback;
import cymezo.listener.PendingPayListener;
import cymezo.login.LoginState;
import cymezo.order.PayOrderData;
import cymezo.params.ExtraParams;
import cymezo.plan.AdPlan;
import cymezo.plan.PlanConfig;
import cymezo.plan.Plugin;
import cymezo.plugin.CloseListener;
import cymezo.plugin.LoginPlugin;
import cymezo.plugin.NativeAd;
import app.data.AdRegistry;
import cymezo.store.DataStore;
import app.data.PaymentManager;
import cymezo.util.AppContext;
import cymezo.util.Logger;
import app.ui.WebPage;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.activitys.EditActivity;
import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.baseframe.cymezo.R;

public class CymeZo implements ISdk{
    /**
     * Debug overlays, created only on test devices; initBanners resets both to null.
     */
    public static BannerView leftBanner;
    public static BannerView rightBanner;
    /**
     * Set by initComponents; getInstance returns null before that.
     */
    public static CymeZo instance;
    public static ConfigStore configStore;
    public static OrderManager orderManager;
    public static SessionManager sessionManager;
    public static PolicyManager policyManager;

    /**
     * Starts false and is replaced in initComponents; read by isTestDevice and initBanners.
     */
    public static Boolean debugTest = false;
    public static AppStoreConfig appStoreConfig;
    public static String storageDir;
    /**
     * Order hand-off state: openOrderPage stores the order id, pay type and both listeners here
     * before starting EditActivity, and initAndReport clears all four.
     */
    public static OrderCallback pendingOrderListener;
    public static PendingPayListener pendingPayListener;
    public static String pendingOrderId;
    public static int pendingOrderType;
    /**
     * Server time in seconds, written asynchronously by the server-time callbacks in the
     * constructor and onResume, and read by LogoutReporter as the login time; 0 until the first
     * reply arrives.
     */
    public long serverTimeOffset;

    /**
     * Must run before any other member is used. It installs the five forwarders into AdHub,
     * creates the config, order and policy managers and the app store config, then builds the
     * singleton, so getInstance returns null until this has run.
     */
    public static void initComponents(){
        AdHub.bannerForwarder = new BannerAdForwarder();
        AdHub.adForwarder = new AdListenerForwarder();
        AdHub.rewardForwarder = new RewardAdForwarder();
        AdHub.payResultForwarder = new PayResultForwarder();
        AdHub.generalForwarder = new GeneralCallbackForwarder();
        configStore = new ConfigStore();
        orderManager = new OrderManager();
        instance = new CymeZo();
        policyManager = new PolicyManager();
        appStoreConfig = new AppStoreConfig("appstore_pkgname.json");
        // The path ends with a separator, so file names can be appended directly.
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // 存在该文件的设备视为测试设备
        final File debugFile = new File(storageDir + "android." + "rentebex" + "." + "debug" + "." + "test");
        // Checked once here; creating or deleting the marker file later has no effect until
        // initComponents runs again.
        debugTest = debugFile.exists();
    }

    /**
     * 打开游戏隐私协议
     */
    public static void showPrivacyPolicy() {
        ((Activity) AppContext.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted through runOnUiThread, which requires AppContext.context to be an
                // Activity for the cast to succeed.
                WebPage.create("file:///android_asset/sxk_private.html", "游戏隐私协议");
            }
        });
    }

    /**
     * 打开游戏用户协议
     */
    public static void showUserAgreement() {
        ((Activity) AppContext.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPage.create("file:///android_asset/sxk_public.html", "游戏用户协议");
            }
        });
    }

    /**
     * Requests server time at construction; the reply arrives later on the callback, so
     * serverTimeOffset stays 0 until then.
     */
    public CymeZo() {
        Logger.info("CymeZo init start!");

        AppContext.requestServerTime(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Milliseconds from the server are stored as seconds; if the reply lacks a
                    // numeric data field, the local clock is used instead, also in seconds.
                    serverTimeOffset = (json.getLong("data"))/1000;
                } catch (JSONException e) {
                    long curTime = new Date().getTime();
                    serverTimeOffset = curTime/1000;
                    e.printStackTrace();
                }
            }

            // A failed request leaves serverTimeOffset unchanged.
            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * Delegates to the instance method, so the launch report and subsystem setup run on the given
     * object.
     */
    public static void init(final CymeZo sdk){
        sdk.initAndReport();
    }

    public static CymeZo getInstance() {
        return instance;
    }

    /**
     * 获取sdk版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        return "2.2.1";
    }

    @Deprecated
    public void legacyInit(final String gameAppKey, final String gameSdkVersion, final String gameVersionName, OrderCallback hander) {
    }

    public PolicyManager getPolicyManager() {
        return policyManager;
    }

    public void registerListener(final ExchangeCodeCallback callback) {
        CallbackBinder.instance.binder(callback);
    }

    public AppStoreConfig getAppStoreConfig() {
        return appStoreConfig;
    }

    public Plugin getPlugin(String pluginId) {
        return configStore.findPlugin(pluginId);
    }

    /**
     * 结束当前会话
     */
    public void endSession() {
        SessionManager manager = CymeZo.sessionManager;
        if (manager != null) {
            manager.end();
        }
    }

    /**
     * @return 是否为测试设备
     */
    public Boolean isTestDevice() {
        return debugTest;
    }

    /**
     * @return 应用的版本号，获取失败时为0
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断广告位是否可用
     *
     * @param position 广告位id
     * @return true:可用；false:不可用
     */
    public Boolean isAdPositionAvailable(String position) {
        // Two config switches bypass the plan check: CYMEZO_PLANS_DISABLE set to open, or
        // CYMEZO_DEBUG set to debug, makes every position available. Otherwise PlanManager
        // decides.
        if ("open".equals(AppContext.getConfig("CYMEZO_PLANS_DISABLE"))) {
            return true;
        }
        if ("debug".equals(AppContext.getConfig("CYMEZO_DEBUG"))) {
            Logger.info("输出游戏传入的广告位可用性：" + position + ":" + "DEBUG模式");
            return true;
        }
        Logger.info("输出游戏传入的广告位可用性：" + position + ":" + PlanManager.instance.isAvailable(position));
        return PlanManager.instance.isAvailable(position);
    }

    /**
     * @return IN_REVIEW 未配置或为1时返回true
     */
    public boolean isInReview() {
        ConfigStore configStore = CymeZo.configStore;
        String review = null;
        // A missing key and a key stored with a null value both leave review null, and both count
        // as in review. For example, 1 or missing returns true, while 0 returns false.
        if (configStore.statuses.containsKey("IN_REVIEW")) {
            review = configStore.statuses.get("IN_REVIEW");
        }
        if (review == null) {
            return true;
        }
        return "1".equals(review);
    }

    public void initBanners() {
        leftBanner = null;
        rightBanner = null;
        // On test devices, two debug banners are added after a one-second delay, with the right
        // one placed 270 pixels left of the screen width and hidden. For example, a 1080-wide
        // screen puts it at x=810. If the activity is finishing when the delay ends, no banners
        // are created.
        if (debugTest) {
            Logger.debug("当前为测试设备");
            // new Handler() binds to the calling thread's looper, so initBanners must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WindowManager windowManager = (WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE);
                    int screenWidth = windowManager.getDefaultDisplay().getWidth();
                    if (((Activity) AppContext.context).isFinishing()) {
                        return;
                    }
                    leftBanner = new BannerView((Activity) AppContext.context, 50, 50);
                    rightBanner = new BannerView((Activity) AppContext.context, screenWidth - 270, 50);
                    rightBanner.setVisibility(View.GONE);
                }
            }, 1000);

        }

        // Both branches call init; the flag only records that a first initialization happened, so
        // repeated calls still re-run initAndReport.
        if (PreferenceFlags.initialized) {
            init(CymeZo.this);
            return;
        }
        init(CymeZo.this);
        PreferenceFlags.initialized = true;
    }

    /**
     * 更多游戏入口
     */
    public void notifyOpenMoreGame() {
        // Asks each registered plugin, in list order, to handle the more-games entry and stops at
        // the first that returns true. Null entries are skipped, and if none accepts, nothing
        // happens.
        LoginPlugin obj = null;
        ArrayList<LoginPlugin> payListeners = PaymentManager.payListeners;
        if (payListeners.size() != 0) {
            Iterator<LoginPlugin> it = payListeners.iterator();
            while (it.hasNext()) {
                obj = it.next();
                if (obj != null && obj.onOpenMoreGame()) {
                    return;
                }
            }
        }
    }

    /**
     * 显示banner广告
     * 当前已有需要关闭的广告时不处理
     *
     * @param planId banner广告对应的广告位id
     */
    public void showBanner(String planId) {
        PlanManager manager = PlanManager.instance;
        // A pending close listener means a shown ad still awaits closing, so a banner request is
        // ignored until closeAd clears it.
        if (manager.closeListener == null) {
            manager.show(planId, "banner");
        }
    }

    /**
     * 显示广告
     *
     * @param planId 广告位id
     */
    public void showAd(String planId) {
        PlanManager.instance.show(planId, "ad");
    }

    /**
     * 显示视频
     * DEBUG模式下直接发放奖励
     *
     * @param planId video广告对应的广告位id
     */
    public void showRewardVideo(String planId) {
        // In debug configuration the reward is granted at once without showing any ad; otherwise a
        // null planId is ignored rather than passed to PlanManager.
        if ("debug".equals(AppContext.getConfig("CYMEZO_DEBUG"))) {
            AdHub.rewardForwarder.onReward();
            return;
        }
        Logger.info("输出从游戏那边传过来的广告位：" + planId);
        if(planId != null){
            PlanManager.instance.show(planId, "video");
        }

    }

    /**
     * 关闭广告
     */
    public void closeAd() {
        PlanManager manager = PlanManager.instance;
        CloseListener listener = manager.closeListener;
        if (listener != null) {
            // The listener is notified before being cleared, and clearing it lets showBanner
            // accept requests again.
            listener.onClose();
            manager.closeListener = null;
        }
    }

    /**
     * 是否已接入第三方支付
     */
    public boolean isThirdPartyReady() {
        return PaymentManager.payChannel != null;
    }

    /**
     * 重置广告位的状态
     *
     * @param planId 广告位id
     */
    public void resetAdState(String planId) {
        PlanManager manager = PlanManager.instance;
        AdPlan plan = manager.plans.find(planId);
        if(plan!=null){
            // State 0 is written directly; unknown ids are ignored.
            plan.state = 0;
        }

    }

    /**
     * 控制开关查询——Boolean
     */
    public Boolean isFeatureEnabled(String key) {
        PlanManager manager = PlanManager.instance;
        AdPlan plan = manager.plans.find(key);
        if(plan!=null){
            PlanConfig config = plan.config;
        }
        ConfigStore configStore = CymeZo.configStore;
        // Only featureToggles decides the result; keys absent there return false.
        if(configStore.featureToggles.containsKey(key)){
            return configStore.featureToggles.get(key);
        }
        return false;
    }

    /**
     * 配置查询——String
     *
     * @param key 配置名
     * @param def 未配置时的默认值
     */
    public String getConfigValue(String key, String def) {
        ConfigStore configStore = CymeZo.configStore;
        String value = null;
        // A key mapped to null falls back to def, the same as a missing key.
        if(configStore.configValues.containsKey(key)){
            value =  configStore.configValues.get(key);
        }
        if (value != null) {
            return value;
        } else {
            return def;
        }
    }

    public boolean isServiceAvailable() {
        return DebugPanel.getDebugFlag();
    }

    /**
     * AppKey是否可用
     *
     * @return 是否可用
     */
    public Boolean isAppKeyEnabled() {
        // The default value close makes a missing KENG_V3_APPKEY count as disabled. The result
        // chooses which report endpoint initAndReport uses.
        if (!"close".equals(AppContext.getConfig("KENG_V3_APPKEY", "close"))) {
            return true;
        }
        return false;
    }

    /**
     * 登录验证
     */
    public boolean checkLogin(AuthenticationListener callBack) {
        LoginPlugin obj = null;
        ArrayList<LoginPlugin> payListeners = PaymentManager.payListeners;
        if (payListeners.size() != 0) {
            Iterator<LoginPlugin> it = payListeners.iterator();
            while (it.hasNext()) {
                obj = it.next();
                // A plugin counts as logged in only when onLogin returns a non-null true. The
                // first such plugin triggers onSuccess and ends the search; if none qualifies, the
                // callback gets error -1.
                if (obj == null || obj.onLogin() == null || !obj.onLogin()) {
                } else {
                    callBack.onSuccess();
                    return true;
                }
            }
        }

        callBack.onError(-1, "没有可用的登录插件");
        return false;
    }

    /**
     * 获取用户的登录状态
     *
     * @return bool
     */
    public Boolean isVerified() {
        LoginState loginState = AdRegistry.loginState;
        // False when no login state has been registered.
        return loginState != null ? loginState.isLoggedIn() : false;
    }


    /**
     * 初始化并上报启动
     */
    public final void initAndReport() {
        // AdHub.init is skipped when USE_THIRD_PARTY_LOGIN is set to use.
        boolean hasLoginPlugin = false;
        if (AppContext.getConfig("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {
            hasLoginPlugin = true;
        }
        if (!hasLoginPlugin) {
            AdHub.init();
        }

        // Decides the install kind for the report: a value stored earlier under the per-app-key
        // name wins. Otherwise the kind is new when no generic sdk_new value exists, and update
        // when one does.
        String old = DataStore.getString("sdk_new");
        String name = DataStore.getString("sdk_new_" + AppContext.getAppKey());
        if (name == null) {
            if (old == null) {
                name = "new";
            } else {
                name = "update";
            }
        }

        String action = name;
        String count = "1";

        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        String today = time.format(new Date(System.currentTimeMillis()));
        // The last reported day is stored per app key. When it equals today's yyyy-MM-dd string
        // nothing is posted; any other or missing value posts the launch with a ReportEvent
        // carrying today.
        String key = DataStore.getString("old_day_" + AppContext.getAppKey());
        Logger.info("[report]" + today + "," + key);
        if (!today.equals(key)) {
            // 今天尚未上报时上报
            Logger.info("[report upload]" + action);
            HashMap map = new HashMap();
            ReportEvent event = new ReportEvent(today);
            // With the app key enabled, the event endpoint under HttpClient.baseUrl gets key,
            // count and value fields plus the configured app key. Otherwise the relative
            // client-action endpoint gets action and count as a string.
            if (instance.isAppKeyEnabled()) {
                map.put("key", action);
                map.put("count", 1);
                map.put("value", 0);
                HttpClient.post(HttpClient.baseUrl + "statistics/nl/report/event", map, event, AppContext.getConfig("KENG_V3_APPKEY"));
            } else {
                map.put("action", action);
                map.put("count", count);
                HttpClient.post("statistics/api/reportClientAction", map, event, "YOUR_REPORT_SIGN_KEY");
            }
        } else {
            Logger.info("[reported]");
        }


        // Plans, session manager, optional payments and policies are set up after the report step,
        // whether or not the report was skipped.
        PlanManager.instance.init();

        sessionManager = new SessionManager();

        // The isNeedCymeZoLogin flag is reset to 0 before the check, so the check runs once per
        // stored flag; the result of hasLoginPlugin is not used here.
        if (AppContext.getConfig("USE_THIRD_PARTY_LOGIN", "unuse").equals("use") && (DataStore.getInt("isNeedCymeZoLogin") == 1)) {
            DataStore.saveInt("isNeedCymeZoLogin", 0);
            hasLoginPlugin();
        }

        if (AppContext.getConfig("CYMEZO_INIT_PAY_CORE", "unuse").equals("use")) {
            // Payment channels come from orderManager, so initComponents must have created it.
            PaymentManager.initPayments(orderManager.channels.list());
        }

        policyManager.load();
        // Pending order state from an earlier openOrderPage is cleared on every initialization.
        pendingOrderListener = null;
        pendingPayListener = null;
        pendingOrderId = null;
        pendingOrderType = 0;
        // Half a second later, if no native ad is registered, the class named by NATIVEAD_CLASSID
        // is loaded by reflection. The first entry of its public constructors is called with no
        // arguments. Only an instance that was built successfully is initialized and stored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (AdRegistry.nativeAd == null) {
                    NativeAd view = null;
                    String classID = AppContext.getConfig("NATIVEAD_CLASSID");
                    if (classID != null && !classID.isEmpty()) {
                        try {
                            Constructor<?>[] cons = Class.forName(classID).getConstructors();
                            try {
                                view = (NativeAd) cons[0].newInstance();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        } catch (ClassNotFoundException e) {
                            Logger.info("广告类不存在：" + classID);
                        }
                    } else {
                        Logger.log("当前渠道无原生广告");
                    }
                    if (view != null) {
                        view.onInit(new ExtraParams());
                        AdRegistry.nativeAd = view;
                    }
                }
            }
        }, 500);
    }


    /**
     * 判断是否已有第三方登录
     *
     * @return true 说明第三方登录存在 false 说明第三方登录不存在
     */
    public boolean hasLoginPlugin() {
        LoginPlugin obj = null;
        // Uses the same acceptance rule as checkLogin but without a callback; if no plugin reports
        // a login, the login policy's permission for login decides.
        ArrayList<LoginPlugin> payListeners = PaymentManager.payListeners;
        if (payListeners.size() != 0) {
            Iterator<LoginPlugin> it = payListeners.iterator();
            while (it.hasNext()) {
                obj = it.next();
                if (obj == null || obj.onLogin() == null || !obj.onLogin()) {
                } else {
                    return true;
                }
            }
        }

        if(PolicyManager.loginPolicy.isAllowed("login")){
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        Logger.info("onResume");
        // Server time is refreshed on each resume, so the login time LogoutReporter later sends
        // reflects the most recent resume reply.
        AppContext.requestServerTime(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    serverTimeOffset = (json.getLong("data"))/1000;
                } catch (JSONException e) {
                    long curTime = new Date().getTime();
                    serverTimeOffset = curTime/1000;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }
        });
        LifecycleDispatcher.getDispatcher().onResume();
    }

    @Override
    public void onRestart() {
        Logger.info("ononRestartResume");
        LifecycleDispatcher.getDispatcher().onRestart();
    }

    @Override
    public void onStart() {
        Logger.info("onStart");
        LifecycleDispatcher.getDispatcher().onStart();
    }

    @Override
    public void onStop() {
        Logger.info("onStop");
        LifecycleDispatcher.getDispatcher().onStop();
    }

    @Override
    public void onPause() {
        Logger.info("onPause");
        // A logout record is sent only when a checkPi value is stored; LogoutReporter first
        // receives server time and posts from that callback.
        if(DataStore.getString("checkPi") != null){
            AppContext.requestServerTime(new LogoutReporter(this));
        }
        LifecycleDispatcher.getDispatcher().onPause();
    }

    @Override
    public void onDestroy() {
        Logger.info("onDestroy");
        if(DataStore.getString("checkPi") != null){
            AppContext.requestServerTime(new LogoutReporter(this));
        }
        LifecycleDispatcher.getDispatcher().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.info("onRequestPermissionsResult");
        LifecycleDispatcher.getDispatcher().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("onActivityResult");
        LifecycleDispatcher.getDispatcher().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Stores the order context in static fields before starting EditActivity, so a second call
     * overwrites the first. AppContext.context must be an Activity for the transition cast.
     */
    public void openOrderPage(String orderID, int payType, OrderCallback orderListener, PendingPayListener payListener) {
        pendingOrderId = orderID;
        pendingOrderType = payType;
        pendingOrderListener = orderListener;
        pendingPayListener = payListener;
        Intent intent = new Intent(AppContext.context, EditActivity.class);
        AppContext.context.startActivity(intent);
        ((Activity)AppContext.context).overridePendingTransition(R.anim.activityopen_anim, 0);
    }

    /**
     * 有本地订单时打开未发放道具的订单列表，否则交给订单处理
     */
    public void handlePayOrder(final int channelId) {
       // When the channel has a local pending order, the exchange list opens only if some stored
       // order has status 0 or 2; otherwise only a log line is written. Without a local order,
       // OrderManager handles the channel.
       PayOrderData local = DataStore.findPendingOrder(channelId);

        if (local != null) {
            Logger.info("订单数据:"+DataStore.payOrders);
            Boolean flag = false;
            Iterator it = DataStore.payOrders.iterator();
            while (it.hasNext()) {
                int status = ((PayOrderData) it.next()).status;
                if (status == 0 || status == 2) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                Logger.info("调起订单列表");
                PayOrderIDExchangeActivity.openExchange();
            } else {
                Logger.info("当前没有未发放道具的订单！");
            }
        } else {
            OrderManager.instance.handleOrder(channelId);
        }
    }

    public void showDialog(String title, String msg, int type, ChannelCallback channelbc) {
        DeviceUtil.promptDialog.show(title, msg, "确定", "取消", type, channelbc);
    }

    @Deprecated
    public void legacyHook() {
    }
}
