/*
 * Robolectric tests of the ad plugins driven through CymeZo and DataStore. Each listener is a
 * Recorder that appends "name:event" strings to events, and the tests check those strings and
 * their order. Before each test AppDriver's server() runs; after it, reset() and resetMediation
 * clear shared static state.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shell.AppDriver.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adsdk.ad.RefreshLimiter;

import app.common.ad.mediation.adapter.registry.AdapterRegistry;
import app.data.AdRegistry;
import app.mimo.init.MimoSdkInitializer;
import app.toutiao.config.ToutiaoConfigModel;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.track.MediationTracker;

import cymezo.hub.AdHub;
import cymezo.listener.AdListener;
import cymezo.listener.AuthenticationListener;
import cymezo.listener.RewardListener;
import cymezo.main.CymeZo;
import cymezo.store.DataStore;
import cymezo.util.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import sdk.service.SplashAdManager;

import standin.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * A new list for each test, since JUnit makes a new test object per test method; every
     * Recorder writes into it.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * One class serves every listener kind, so a test reads one ordered record of all callbacks.
     */
    public class Recorder implements AdListener, RewardListener, AuthenticationListener {
        public final String name;

        public Recorder(String name) {
            this.name = name;
        }

        public void onShow() { events.add(name + ":show"); }
        public void onDataResuest() { events.add(name + ":data"); }
        public void onClose() { events.add(name + ":close"); }
        public void onClick() { events.add(name + ":click"); }
        public void onReward() { events.add(name + ":reward"); }
        public void onSuccess() { events.add(name + ":success"); }
        public void onError(int code, String msg) { events.add(name + ":error"); }
    }

    @Before
    public void start() throws Exception {
        server();
    }

    @After
    public void end() {
        reset();
        resetMediation();
    }

    /**
     * These static fields outlive a test, so they are cleared to keep one test's mediation setup
     * out of the next.
     */
    private void resetMediation() {
        ToutiaoConfigModel.instance = null;
        MimoSdkInitializer.sInstance = null;
        AdapterRegistry.adapters.clear();
        TTAdSdk.config = null;
        MediationTracker.tracked.clear();
    }

    /**
     * The mediation's cached config file under the app's files folder, which both config tests
     * read or write.
     */
    private File cache() {
        return new File(new File(app().getFilesDir(), "mi_mediation_sdk_files"), "dspapi_config.json");
    }

    /**
     * Builds a fully set-up activity and passes it to DataStore.notifyAddictionInit, as after the
     * authentication screen.
     */
    private void tellPlugins() {
        DataStore.notifyAddictionInit(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void authenticationStartsTheMediationWithTheServersConfig() throws Exception {
        tellPlugins();
        String appId = "2882303761520000001";
        assertNotNull(MimoSdk.context);
        assertTrue(MimoSdk.debugOn && MLog.debugOn);
        assertEquals(appId, AdapterRegistry.adapters.get("mimo/AD_TYPE_FEED").appId);
        // Six adapters right after the call; the wait below expects eleven once the server's
        // config is in and cached.
        assertEquals(6, AdapterRegistry.adapters.size());
        assertEquals(appId, ToutiaoConfigModel.instance.placementId);

        waitFor(() -> AdapterRegistry.adapters.size() == 11 && cache().exists());
        assertEquals("5001121", TTAdSdk.config.appId);
        assertEquals("5001121", AdapterRegistry.adapters.get("bytedance/AD_TYPE_SPLASH").appId);
        assertEquals("INIT", MediationTracker.tracked.get(0).action);
        // The cache holds the server's comd5 value.
        assertTrue(new String(Files.readAllBytes(cache().toPath())).contains("\"comd5\":\"c0nf1g\""));
    }

    @Test
    public void aCachedConfigStartsTheSdkBeforeTheServer() throws Exception {
        // The asserts below expect the cached values, 7007 and old, rather than anything from this
        // address.
        setting("MI_CONFIG_SERVER_URL", "http://127.0.0.1:9/");
        cache().getParentFile().mkdirs();
        // Written before tellPlugins so the cache exists when the mediation starts.
        Files.write(cache().toPath(), "{\"code\":0,\"comd5\":\"old\",\"data\":[{\"name\":\"bytedance\",\"appid\":\"7007\"}]}".getBytes());
        tellPlugins();
        waitFor(() -> TTAdSdk.config != null && AdapterRegistry.adapters.size() == 11);
        assertEquals("7007", TTAdSdk.config.appId);
        assertEquals("old", ToutiaoConfigModel.instance.config.configMd5);
    }

    private void dismissTop(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Clicks the view tagged dismiss inside the last child of the content view, which is the
        // most recently added overlay.
        content.getChildAt(content.getChildCount() - 1).findViewWithTag("dismiss").performClick();
    }

    @Test
    public void bannerShowsOnceClosesAndReloadsAtMostOnceInTwoMinutes() throws Exception {
        AdHub.bannerListener = new Recorder("banner");
        open(GameActivity.class);
        waitFor(() -> events.contains("banner:data"));
        CymeZo.getInstance().showBanner("banner1");
        assertEquals(List.of("banner:data", "banner:show"), events);
        // The first show also logs the 120-second reload notice.
        assertTrue(Logger.verboseLogs.contains("广告默认120秒内不可重复加载"));
        // A second call inside the refresh interval adds no event.
        CymeZo.getInstance().showBanner("banner1");
        assertEquals(2, events.size());

        CymeZo.getInstance().closeAd();
        lib.core.libadxiaomi.BannerSDK banner = (lib.core.libadxiaomi.BannerSDK) AdRegistry.getAd("BannerSDK");
        ViewGroup container = banner.bannerContainer;
        // Closing hides the container and clears the plan's closeListener.
        assertEquals(View.GONE, container.getVisibility());
        assertNull(cymezo.core.PlanManager.instance.closeListener);

        // Moving lastLoad back one full interval lets the limiter allow a fresh load.
        banner.bannerRefresh.lastLoad -= RefreshLimiter.INTERVAL_MS;
        CymeZo.getInstance().showBanner("banner1");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        waitFor(() -> events.size() == 4);
        // The reshow gives show first, then a data event from the reload it triggers.
        assertEquals(List.of("banner:data", "banner:show", "banner:show", "banner:data"), events);

        // A banner whose load returns an empty list; onLoad must then report an error as the fifth
        // event.
        banner.mAdBanner = new MMAdBanner(app(), "banner-empty") {
            public void load(MMAdConfig config, BannerAdListener listener) {
                listener.onBannerAdLoaded(new ArrayList<MMBannerAd>());
            }
        };
        // Zeroed so the limiter does not block this load.
        banner.bannerRefresh.lastLoad = 0;
        banner.onLoad();
        assertEquals("banner:error", events.get(4));
    }

    @Test
    public void interstitialShowsAtMostOnceInThirtySecondsAndReloadsAfterClose() throws Exception {
        AdHub.adListener = new Recorder("ad");
        GameActivity game = open(GameActivity.class);
        waitFor(() -> events.contains("ad:data"));
        CymeZo.getInstance().showAd("inter1");
        CymeZo.getInstance().showAd("inter1");
        // Two calls in a row give a single show, and the 30-second notice is logged instead.
        assertEquals(List.of("ad:data", "ad:show"), events);
        assertTrue(Logger.verboseLogs.contains("展示中：小米插屏广告展示失败，30秒内不会再弹第二次。"));
        dismissTop(game);
        waitFor(() -> events.size() == 4);
        // Dismissing gives close, then data from the reload that follows.
        assertEquals(List.of("ad:data", "ad:show", "ad:close", "ad:data"), events);
    }

    @Test
    public void videoRewardsOnCompletionAndReloadsAfterAnError() throws Exception {
        AdHub.rewardListener = new Recorder("video");
        GameActivity game = open(GameActivity.class);
        lib.core.libadxiaomi.VideoAd video = (lib.core.libadxiaomi.VideoAd) AdRegistry.getAd("VideoAd");
        waitFor(() -> video.mAdView != null);
        CymeZo.getInstance().showRewardVideo("video1");
        dismissTop(game);
        // Dismissing the video gives show then reward.
        assertEquals(List.of("video:show", "video:reward"), events);

        // Waits for the slot to be ready again before each reshow.
        waitFor(() -> CymeZo.getInstance().isAdPositionAvailable("video1"));
        CymeZo.getInstance().showRewardVideo("video1");
        assertEquals("video:show", events.get(2));
        dismissTop(game);

        waitFor(() -> CymeZo.getInstance().isAdPositionAvailable("video1"));
        com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd failing = video.mAdView;
        // With the loaded ad marked played, the next show reports video:error, and a different ad
        // object must be loaded after it.
        failing.played = true;
        CymeZo.getInstance().showRewardVideo("video1");
        assertEquals("video:error", events.get(4));
        waitFor(() -> video.mAdView != null && video.mAdView != failing);
    }

    @Test
    public void splashShowsAfterTwoSecondsAndASkipCloses() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new SplashAdManager().showSplash(new Recorder("splash"));
        // No event by 1900 ms, and still no success at 2000 ms until the overlay is dismissed.
        later(1900);
        assertTrue(events.isEmpty());
        later(100);
        assertFalse(events.contains("splash:success"));
        dismissTop(screen);
        assertEquals(List.of("splash:success"), events);
        // Five more seconds add no further event.
        later(5000);
        assertEquals(1, events.size());
    }
}
