/*
 * Tests the CymeZo facade under Robolectric against StandInServer: ad positions, settings, login
 * plugins, payments, order pages, web pages, dialogs and lifecycle forwarding. Every test opens
 * GameActivity first, and reset() afterwards clears the static registries so that one test's
 * registrations do not reach the next. Probe implements several callback interfaces at once and
 * writes each call into events, so a test can assert the exact order of callbacks as a single
 * list. Steps that depend on a server reply go through waitFor, which idles the main looper until
 * the reply has been handled.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shell.AppDriver.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import app.data.AdRegistry;
import app.data.PaymentManager;

import cymezo.core.CallbackBinder;
import cymezo.core.HttpClient;
import cymezo.core.OrderManager;
import cymezo.core.PlanManager;
import cymezo.hub.AdHub;
import cymezo.listener.ChannelCallback;
import cymezo.listener.ExchangeCodeCallback;
import cymezo.listener.PayResultListener;
import cymezo.login.LoginState;
import cymezo.main.CymeZo;
import cymezo.order.PayOrderData;
import cymezo.plugin.LoginPlugin;
import cymezo.store.DataStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.download.ApkInstaller;

import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.EditActivity;
import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.activitys.WebViewActivity;
import rentebex.baseframe.cymezo.R;

import sdk.callback.ProductListCallback;

import standin.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    public final List<String> events = new ArrayList<>();
    public CymeZo sdk;
    public GameActivity game;

    /**
     * An inner class, so every callback appends to the enclosing test's events. login is returned
     * by onLogin and also read by isLoggedIn, so changing it changes both answers.
     */
    public class Probe implements LoginPlugin, LoginState, PayResultListener, ChannelCallback {
        public Boolean login = false;
        public boolean moreGames;

        public Boolean onLogin() { events.add("login"); return login; }
        public boolean onOpenMoreGame() { events.add("more"); return moreGames; }
        public boolean isLoggedIn() { return login; }
        public void onPostPay(Boolean paid, int channelId) { events.add("pay:" + paid + ":" + channelId); }
        public void onPostError(int code, String msg) { events.add("payError:" + code); }
        public void onSure(app.dialog.AlertDialogBuilder builder) { events.add("sure"); }
        public void onChannel() { events.add("cancel"); }
    }

    @Before
    public void start() throws Exception {
        // server() starts the server only on its first call and reuses it after that.
        server();
        // The game screen is set up before the instance is fetched, so sdk is the instance as it
        // stands after that setup.
        game = open(GameActivity.class);
        sdk = CymeZo.getInstance();
    }

    @After
    public void end() {
        reset();
    }

    @Test
    public void adPositionsFollowTheSwitchesThenThePlan() throws Exception {
        // The plan list comes from the server, so the checks below wait until banner1 is
        // available.
        waitFor(() -> PlanManager.instance.isAvailable("banner1"));
        assertFalse(sdk.isAdPositionAvailable("nowhere"));
        // Closing banner1's plan makes it unavailable until resetAdState reopens it.
        PlanManager.instance.plans.find("banner1").close();
        assertFalse(sdk.isAdPositionAvailable("banner1"));
        sdk.resetAdState("banner1");
        assertTrue(sdk.isAdPositionAvailable("banner1"));
        // With CYMEZO_PLANS_DISABLE set to open, even an unknown position answers true, so this
        // switch outranks the plans.
        setting("CYMEZO_PLANS_DISABLE", "open");
        assertTrue(sdk.isAdPositionAvailable("nowhere"));

        setting("CYMEZO_DEBUG", "debug");
        // With no reward listener, the first call must return without throwing. The second call,
        // made with a listener, is expected to reward at once, giving exactly one event.
        AdHub.rewardListener = null;
        sdk.showRewardVideo("video1");
        AdHub.rewardListener = new cymezo.listener.RewardListener() {
            public void onDataResuest() { }
            public void onShow() { }
            public void onReward() { events.add("reward"); }
            public void onError(int code, String msg) { }
        };
        sdk.showRewardVideo("video1");
        assertEquals(List.of("reward"), events);
    }

    @Test
    public void settingsAnswerFromWhatTheSdkLoaded() throws Exception {
        // KENG_CHANNEL is set, so its loaded value demo comes back; NOT_SET is absent, so the
        // default x comes back.
        assertEquals("demo", sdk.getConfigValue("KENG_CHANNEL", "x"));
        assertEquals("x", sdk.getConfigValue("NOT_SET", "x"));
        // Waits until the getPolicy request has been sent, so the loads below come after it.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.get("path").equals("/cymezo/api/getPolicy")));
        CymeZo.configStore.load(new JSONObject().put("FEATURE_SHOP", "true").put("IN_REVIEW", "1"));
        assertTrue(sdk.isFeatureEnabled("FEATURE_SHOP"));
        assertFalse(sdk.isFeatureEnabled("NOT_SET"));
        // Loading banner1 as true turns the feature on, and banner1's plan is expected to have
        // state 0 afterwards.
        CymeZo.configStore.load(new JSONObject().put("banner1", "true"));
        assertTrue(sdk.isFeatureEnabled("banner1"));
        assertEquals(0, PlanManager.instance.plans.find("banner1").state);
        // IN_REVIEW 1 answers true and 0 answers false. With statuses cleared it answers true
        // again, so a missing status counts as in review.
        assertTrue(sdk.isInReview());
        CymeZo.configStore.load(new JSONObject().put("IN_REVIEW", "0"));
        assertFalse(sdk.isInReview());
        CymeZo.configStore.statuses.clear();
        assertTrue(sdk.isInReview());
        // The app key switch follows the KENG_V3_APPKEY metadata, which setting changes while the
        // app is running.
        assertFalse(sdk.isAppKeyEnabled());
        setting("KENG_V3_APPKEY", "v3key");
        assertTrue(sdk.isAppKeyEnabled());
        assertFalse(sdk.isServiceAvailable());
    }

    @Test
    public void loginGoesThroughTheLoginPluginsThenThePolicy() {
        cymezo.listener.AuthenticationListener result = new cymezo.listener.AuthenticationListener() {
            public void onSuccess() { events.add("success"); }
            public void onError(int code, String msg) { events.add("error"); }
        };
        // With no login plugin registered, checkLogin fails and calls onError, which gives the
        // first event, error.
        assertFalse(sdk.checkLogin(result));
        assertFalse(sdk.hasLoginPlugin());
        assertFalse(sdk.isVerified());
        Probe first = new Probe();
        Probe second = new Probe();
        AdRegistry.register("first", first);
        AdRegistry.register("second", second);
        // Only the second probe logs in and opens more games; the first answers false to both.
        second.login = true;
        second.moreGames = true;
        assertTrue(sdk.checkLogin(result));
        assertTrue(sdk.isVerified());
        sdk.notifyOpenMoreGame();
        // The list fixes the exact count and order of plugin calls: four onLogin calls across both
        // probes before success, then one onOpenMoreGame call per probe.
        assertEquals(List.of("error", "login", "login", "login", "login", "success", "more", "more"), events);

        // With no probe logging in, hasLoginPlugin turns false, and a login policy alone then
        // makes it true.
        second.login = false;
        assertFalse(sdk.hasLoginPlugin());
        cymezo.core.PolicyManager.loginPolicy = new cymezo.core.PolicyManager.Policy("login");
        assertTrue(sdk.hasLoginPlugin());
    }

    /**
     * Stores an order at the current time with a fixed price of 6. In these tests, statuses 0 and
     * 2 are still open, the order list hides status 1, and a server check turns status 2 into 1
     * when paid or 3 when not.
     */
    private PayOrderData order(String id, int channel, int status) {
        PayOrderData order = new PayOrderData();
        order.orderId = id;
        order.channelId = channel;
        order.status = status;
        order.price = 6;
        order.time = System.currentTimeMillis();
        DataStore.addOrder(order);
        return order;
    }

    private void loadProducts() throws Exception {
        // Requests the product list directly and waits until OrderManager holds products. The pay
        // tests call this before making or checking an order.
        HttpClient.request("cymezo/api/getAppProductList", new HashMap<String, String>(), new ProductListCallback(), "");
        waitFor(() -> !OrderManager.instance.products.items.isEmpty());
    }

    @Test
    public void payOrderMakesAnOrderThroughThePayChannelThenOpensTheOrderList() throws Exception {
        AdHub.payResultListener = new Probe();
        // The order manager's channels are handed to PaymentManager before any order is made.
        PaymentManager.initPayments(CymeZo.orderManager.channels.list());
        loadProducts();
        // The first order for product 1 is reported as unpaid on channel 1 and stored with status
        // 3 and the product name from the loaded list.
        sdk.handlePayOrder(1);
        waitFor(() -> events.contains("pay:false:1"));
        PayOrderData made = DataStore.payOrders.get(0);
        assertEquals(3, made.status);
        assertEquals("60钻石", made.productName);

        // A second order adds a second record, which also ends with status 3.
        sdk.handlePayOrder(1);
        waitFor(() -> DataStore.payOrders.size() == 2 && DataStore.payOrders.get(1).status == 3);
        // Once an order with status 0 exists, handlePayOrder is expected to start
        // PayOrderIDExchangeActivity.
        order("waiting", 1, 0);
        sdk.handlePayOrder(1);
        assertEquals(PayOrderIDExchangeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payResultsAreCheckedWithTheServer() throws Exception {
        AdHub.payResultListener = new Probe();
        loadProducts();
        // A status 2 order on channel 1 is confirmed by the server: the listener gets true, the
        // status becomes 1, and keng_authentication_buymoney holds the price, 6.
        PayOrderData paid = order("paid-order", 1, 2);
        AdHub.payResultForwarder.onPostPay(true, 1);
        waitFor(() -> events.contains("pay:true:1"));
        assertEquals(1, paid.status);
        assertEquals(6, DataStore.getInt("keng_authentication_buymoney"));

        // This order's server check fails, so the listener gets false and the status becomes 3.
        PayOrderData unpaid = order("unknown-order", 3, 2);
        AdHub.payResultForwarder.onPostPay(true, 3);
        waitFor(() -> events.contains("pay:false:3"));
        assertEquals(3, unpaid.status);
        // Channel 4 has no stored order, and its true result reaches the listener without a wait.
        AdHub.payResultForwarder.onPostPay(true, 4);
        assertTrue(events.contains("pay:true:4"));
        // Errors are forwarded with their code.
        AdHub.payResultForwarder.onPostError(7, "denied");
        assertTrue(events.contains("payError:7"));
    }

    @Test
    public void orderListShowsUndeliveredOrdersNewestFirstOrTheTip() {
        // With no orders, the tip shows, the list is gone, and the close button finishes the
        // screen.
        PayOrderIDExchangeActivity empty = open(PayOrderIDExchangeActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.payorder_viewtips).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.payorder_listviewlayout).getVisibility());
        empty.findViewById(R.id.payorder_view_closebtu).performClick();
        assertTrue(empty.isFinishing());

        // Of three orders, only the two with status 0 are listed, and new, which was added last,
        // comes first.
        order("old", 1, 0);
        order("done", 1, 1);
        order("new", 1, 0);
        ListView list = open(PayOrderIDExchangeActivity.class).findViewById(R.id.payorder_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("new", ((PayOrderData) ((Map<?, ?>) list.getAdapter().getItem(0)).get("orderdata")).orderId);
    }

    @Test
    public void orderPageFiltersTheInputAndHandsItOn() throws Exception {
        // A null starting text shows as an empty field.
        sdk.openOrderPage(null, 0, () -> { }, text -> { });
        assertEquals("", ((EditText) follow().findViewById(R.id.rentebex_editview)).getText().toString());
        // Starting from ab with a limit of 5: "c d" is dropped, "_-9" brings the text to 5
        // characters, and "xyz" is dropped as over the limit, which leaves ab_-9.
        sdk.openOrderPage("ab", 5, () -> events.add("close"), text -> events.add("text:" + text));
        EditActivity page = (EditActivity) follow();
        EditText input = page.findViewById(R.id.rentebex_editview);
        input.append("c d");
        input.append("_-9");
        input.append("xyz");
        assertEquals("ab_-9", input.getText().toString());
        // Confirming passes the text to the callback before the close callback runs, and then the
        // page finishes.
        page.findViewById(R.id.rentebex_editactivityview).performClick();
        assertEquals(List.of("text:ab_-9", "close"), events);
        assertTrue(page.isFinishing());

        ExchangeCodeCallback exchange = new ExchangeCodeCallback() {
            public void onSuccess(JSONObject msg) { }
            public void onChannel() { }
        };
        // registerListener is expected to store this exact callback in CallbackBinder.
        sdk.registerListener(exchange);
        assertSame(exchange, CallbackBinder.instance.exchangeCodeCallback);
    }

    @Test
    public void pagesAndDialogs() throws Exception {
        AuthenticationActivity screen = open(AuthenticationActivity.class);
        // Keeps the dialog that AuthenticationActivity showed, for comparison later.
        Dialog asked = dialog();
        // showPrivacyPolicy starts WebViewActivity with the asset URL in its url extra.
        CymeZo.showPrivacyPolicy();
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals("file:///android_asset/sxk_private.html", page.getStringExtra("url"));
        // The page built from that intent loads the URL and exposes a JavaScript interface named
        // cymezo.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.v_a_e_web);
        assertEquals("file:///android_asset/sxk_private.html", shadowOf(view).getLastLoadedUrl());
        assertNotNull(shadowOf(view).getJavascriptInterface("cymezo"));
        web.findViewById(R.id.v_a_e_backImgBtn).performClick();
        assertTrue(web.isFinishing());
        // The first argument is evaluated before the assignment, so this compares the old dialog
        // with the newest one and leaves the newest in asked: closing the page showed a new
        // dialog.
        assertNotSame(asked, asked = dialog());

        // After launchGame, closing a page started from the game shows no new dialog.
        screen.launchGame();
        WebViewActivity fromGame = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        fromGame.findViewById(R.id.v_a_e_backImgBtn).performClick();
        assertTrue(fromGame.isFinishing());
        assertSame(asked, dialog());

        // A 3-byte file in the cache is offered as a download with the APK MIME type. Once
        // ApkInstaller reports it downloaded, an install intent of that type is started and the
        // page finishes.
        File apk = new File(app().getCacheDir(), "game.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        WebViewActivity downloading = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shadowOf((WebView) downloading.findViewById(R.id.v_a_e_web)).getDownloadListener()
                .onDownloadStart(apk.toURI().toString(), "", "", "application/vnd.android.package-archive", 3);
        waitFor(() -> ApkInstaller.instance.isDownloaded(apk.toURI().toString()));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(downloading.isFinishing());

        // Sure calls onSure and cancel calls onChannel, which are recorded as sure and then
        // cancel.
        Probe probe = new Probe();
        sdk.showDialog("t", "m", 0, probe);
        tap(true);
        sdk.showDialog("t", "m", 0, probe);
        tap(false);
        assertEquals(List.of("sure", "cancel"), events);
    }

    /**
     * Records each forwarded lifecycle call by name so the order of the calls can be compared.
     */
    public static class LifecycleProbe implements cymezo.api.ISdk {
        public final List<String> calls = new ArrayList<>();
        public void onResume() { calls.add("resume"); }
        public void onRestart() { calls.add("restart"); }
        public void onStart() { calls.add("start"); }
        public void onStop() { calls.add("stop"); }
        public void onPause() { calls.add("pause"); }
        public void onDestroy() { calls.add("destroy"); }
        public void onRequestPermissionsResult(int code, String[] permissions, int[] results) { calls.add("permissions"); }
        public void onActivityResult(int request, int result, Intent data) { calls.add("result"); }
    }

    @Test
    public void lifecycleKeepsServerTimeSendsLogoutAndReachesPlugins() throws Exception {
        LifecycleProbe plugin = new LifecycleProbe();
        AdRegistry.register("probe", plugin);
        // The wait passes only once onResume has raised serverTimeOffset above 1_700_000_000.
        sdk.serverTimeOffset = 0;
        sdk.onResume();
        waitFor(() -> sdk.serverTimeOffset > 1_700_000_000L);
        // Requests are counted before the pause, so only logouts made after that point are
        // checked.
        int before = server.requests.size();
        sdk.onPause();
        // checkPi is saved before onDestroy, and exactly one logout request is expected to carry
        // it, with checkType 0.
        DataStore.saveString("checkPi", "pi-7");
        sdk.onDestroy();
        waitFor(() -> server.requests.stream().anyMatch(r -> r.get("path").endsWith("wclLoginout")));
        List<Map<String, String>> logouts = new ArrayList<>();
        server.requests.subList(before, server.requests.size()).stream()
                .filter(r -> r.get("path").endsWith("wclLoginout")).forEach(logouts::add);
        assertEquals(1, logouts.size());
        assertEquals("pi-7", logouts.get(0).get("checkPi"));
        assertEquals("0", logouts.get(0).get("checkType"));
        sdk.onStart();
        sdk.onStop();
        sdk.onRestart();
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        sdk.onActivityResult(1, 0, null);
        // The registered plugin is expected to receive every forwarded call, in the order the
        // calls were made.
        assertEquals(List.of("resume", "pause", "destroy", "start", "stop", "restart", "permissions", "result"), plugin.calls);
    }
}
