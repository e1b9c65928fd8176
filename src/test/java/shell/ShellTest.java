/*
 * Tests the app's start path against StandInServer: the startup log, the privacy and permission
 * flow, the authentication screen with its age check and refusal, and the reports made at game
 * start. start() makes sure the server is up, and end() clears static state with reset, since each
 * test opens screens that register into shared statics. The probe classes extend SDK base types
 * and are registered in AdRegistry, so the screens' calls to plugins can be observed.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shell.AppDriver.*;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import adsdk.ad.AdCloseListener;
import adsdk.ad.SdkInitBase;

import app.data.AdRegistry;
import app.data.PaymentManager;

import cymezo.core.OrderManager;
import cymezo.hub.AdHub;
import cymezo.store.DataStore;
import cymezo.util.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.StartupPageActivity;
import rentebex.baseframe.cymezo.R;

import standin.GameActivity;
import standin.NativeAdStandIn;
import standin.PayChannelStandIn;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void start() throws Exception {
        server();
    }

    @After
    public void end() {
        reset();
    }

    @Test
    public void appStartSetsUpTheSdkAndLogsTheApp() {
        // The app start has already logged by the time the test runs. The checks match prefixes
        // such as APPSHA1[, so hash and network values can vary.
        String log = String.join("\n", Logger.verboseLogs);
        for (String line : new String[]{"APPID[demo_appid]", "渠道[demo]", "TARGETSDK[34]", "VERSIONCODE[1]",
                "PKG[rentebex.baseframe.cymezo]", "APPSHA1[", "APPSHA256[", "KengSDK版本[2.2.1(v2)]", "网络状态["}) {
            assertTrue(line, log.contains(line));
        }
    }

    @Test
    public void startupPageAsksPrivacyThenPermissionsThenGoesToAuthentication() throws Exception {
        StartupPageActivity page = open(StartupPageActivity.class);
        // The age icon is expected to be the cymezo_12 drawable.
        ImageView age = page.findViewById(R.id.cymezo_age);
        assertEquals(R.drawable.cymezo_12, shadowOf(age.getDrawable()).getCreatedFromResId());

        // Agreeing stores agreeToPrivacyAgreement as 1 and asks for permissions. After they are
        // granted with request code 1000, the two products are expected to load.
        tap(true);
        assertEquals(1, DataStore.getInt("agreeToPrivacyAgreement"));
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertTrue(asked.length > 0);
        shadowOf(app()).grantPermissions(asked);
        page.onRequestPermissionsResult(1000, asked, new int[asked.length]);
        waitFor(() -> OrderManager.instance.products.items.size() == 2);

        // Ten seconds of looper time, in three steps, let the startup page's delayed steps run;
        // then it finishes and has started AuthenticationActivity.
        later(3000);
        later(2000);
        later(5000);
        assertTrue(page.isFinishing());
        assertTrue(follow() instanceof AuthenticationActivity);
    }

    /**
     * Empty subclass; the test reads its activity field to see which screen the plugins were
     * given.
     */
    public static class ProbeSdk extends SdkInitBase {
    }

    /**
     * Keeps the listener passed to onInit, so the test can compare it with AdHub.bannerForwarder.
     */
    public static class ProbeBanner extends AdCloseListener {
        public cymezo.listener.AdListener listener;
        public void onInit(cymezo.listener.AdListener listener) { this.listener = listener; }
        public void onLoad() { }
        public void onShow() { }
        public Boolean isLoaded() { return false; }
        public void onClose() { }
    }

    @Test
    public void authenticationScreenAgreementStartsTheGameAndTellsThePlugins() throws Exception {
        ProbeSdk sdk = new ProbeSdk();
        AdRegistry.register("probe", sdk);
        // With privacy already agreed, the screen shows a dialog, hands itself to the plugin,
        // ticks the checkbox and sets PayChannelStandIn as the pay channel. Tapping sure starts
        // GameActivity and stores GameStartActivty as 1.
        DataStore.saveInt("agreeToPrivacyAgreement", 1);
        AuthenticationActivity screen = open(AuthenticationActivity.class);
        waitFor(() -> dialog() != null);
        assertEquals(screen, sdk.activity);
        assertTrue(((CheckBox) screen.findViewById(R.id.cheakbox)).isChecked());
        assertSame(PayChannelStandIn.class, PaymentManager.payChannel.getClass());
        tap(true);
        assertTrue(follow() instanceof GameActivity);
        assertEquals(1, DataStore.getInt("GameStartActivty"));
    }

    @Test
    public void authenticationScreenAgeGateAndRefusedPrivacy() throws Exception {
        // At age 15 with a checkPi saved, nothing is shown, nothing is started and the screen
        // stays open.
        DataStore.saveString("checkPi", "pi-1");
        DataStore.saveInt("keng_authentication_age", 15);
        AuthenticationActivity minor = open(AuthenticationActivity.class);
        later(100);
        assertNull(dialog());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(minor.isFinishing());

        // At age 18 the screen finishes and goes straight to the game.
        DataStore.saveInt("keng_authentication_age", 18);
        AuthenticationActivity adult = open(AuthenticationActivity.class);
        later(100);
        assertTrue(adult.isFinishing());
        assertTrue(follow() instanceof GameActivity);

        // With the preferences cleared, refusing shows a second dialog and keeps the screen open.
        DataStore.preferences.edit().clear().commit();
        AuthenticationActivity refusing = open(AuthenticationActivity.class);
        later(100);
        tap(false);
        assertEquals("温馨提示", ((TextView) dialog().findViewById(R.id.txt_title)).getText().toString());
        assertFalse(refusing.isFinishing());
        // With AUTHENTICATION_EXIT set, refusing finishes the screen instead.
        setting("AUTHENTICATION_EXIT", "use");
        AuthenticationActivity quitting = open(AuthenticationActivity.class);
        later(100);
        tap(false);
        assertTrue(quitting.isFinishing());
    }

    @Test
    public void gameStartReportsOnceADayStartsPluginsAndTheNativeAd() throws Exception {
        ProbeBanner banner = new ProbeBanner();
        AdRegistry.register("banner", banner);
        int before = server().requests.size();
        open(GameActivity.class);
        assertSame(AdHub.bannerForwarder, banner.listener);
        // Waits until old_day_demo_appkey is stored. After that, the new-client report and the
        // policy request are expected among the requests made since before.
        waitFor(() -> DataStore.getString("old_day_demo_appkey") != null);
        later(500);
        assertTrue(AdRegistry.nativeAd instanceof NativeAdStandIn);
        List<String> paths = new ArrayList<>();
        // Each request is recorded as path:action, and getPolicy has no action, which gives null.
        server().requests.subList(before, server().requests.size()).forEach(r -> paths.add(r.get("path") + ":" + r.get("action")));
        assertTrue(paths.toString(), paths.contains("/statistics/api/reportClientAction:new"));
        assertTrue(paths.toString(), paths.contains("/cymezo/api/getPolicy:null"));

        // A second game start logs exactly one session start but sends no statistics request. The
        // later and sleep calls give background requests time to arrive before the check.
        int reports = server().requests.size();
        Logger.verboseLogs.clear();
        open(GameActivity.class);
        assertEquals(1, Logger.verboseLogs.stream().filter(line -> line.startsWith("会话开始")).count());
        later(100);
        Thread.sleep(300);
        later(100);
        assertTrue(server().requests.subList(reports, server().requests.size()).stream()
                .noneMatch(r -> r.get("path").startsWith("/statistics")));
    }

    @Test
    public void startupPageRefusedPrivacyQuits() {
        // Refusing finishes the startup page and leaves agreeToPrivacyAgreement at 0.
        StartupPageActivity page = open(StartupPageActivity.class);
        tap(false);
        assertTrue(page.isFinishing());
        assertEquals(0, DataStore.getInt("agreeToPrivacyAgreement"));
    }
}
