/*
 * Checks how a finished download is opened from its notification, when a notification is shown,
 * how deep-link results are reported, and how the IPC adapters behave when their remote answers or
 * throws. Each test starts from cleared singletons and a router listener that records every event
 * name, so the expected event lists show the exact order of router calls. Models are registered in
 * the model store by download id, which is how the handlers find the model for a record. Package
 * manager and activity behaviour comes from Robolectric shadows set up inside each test.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.RemoteException;

import app.deeplink.AppLinkLauncher;
import app.deeplink.AppLinkRouter;
import app.deeplink.DeeplinkCallback;
import app.deeplink.DeeplinkOpenCallback;
import app.deeplink.DeeplinkOpenCallbackAlt;
import app.deeplink.NotificationClickHandler;
import app.deeplink.PermissionCheckTask;
import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.deeplink.env.ModelStore;
import app.sdk.download.deeplink.env.SdkContext;
import app.sdk.download.engine.client.DownloaderClient;
import app.sdk.download.engine.core.monitor.AppStateMonitor;
import app.sdk.download.engine.core.setting.DownloadSettings;

import com.market.sdk.homeguide.AppstoreUserGuideService;
import com.ss.android.socialbase.downloader.depend.j;
import com.ss.android.socialbase.downloader.depend.l;

import download.install.PackageInstallChecker;
import download.ipc.IpcBooleanAdapter;
import download.ipc.IpcDownloadListenerAdapter;
import download.ipc.IpcJsonAdapter;
import download.ipc.IpcRangeFilterAdapter;
import download.ipc.IpcRequestFilterAdapter;
import download.ipc.IpcSizeQueryAdapter;
import download.ipc.IpcTaskControlAdapter;
import download.ipc.IpcTaskIdAdapter;
import downloader.error.DownloadError;
import downloader.model.DownloadRecord;
import guide.binder.GuideDeathRecipient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private Application app;
    /**
     * Event names sent to the router, in order, by the listener that start registers.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Whatever test listeners, handlers or adapters pass back; the IPC test reads it by index, so
     * the order of calls there matters.
     */
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // The context is cleared before setContext so the shared context is set fresh for each
        // test.
        SdkContext.context = null;
        AppStateMonitor.Holder.INSTANCE.startedActivities = 0;
        AppStateMonitor.Holder.INSTANCE.listeners.clear();
        ModelStore.Holder.INSTANCE.models.clear();
        DownloadSettings.byId.clear();
        AppLinkRouter.holder.router.listeners.clear();
        // The listener ignores category, payload and model and keeps only the event name.
        AppLinkRouter.holder.router.listeners.add((category, event, payload, model) -> events.add(event));
        SdkContext.setContext(app);
    }

    private DownloadRecord record(int id, String packageName) {
        DownloadRecord record = new DownloadRecord();
        record.id = id;
        record.packageName = packageName;
        return record;
    }

    private DownloadModel model(int id, String url, String packageName) {
        DownloadModel model = new DownloadModel();
        model.downloadId = id;
        model.openUrl = url;
        model.packageName = packageName;
        // Registering the model under the record's id is what lets the click handler and the
        // permission check find it.
        ModelStore.Holder.INSTANCE.models.put(id, model);
        return model;
    }

    private void installLauncher(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // Registers a launcher activity for the package, so a launch-intent lookup for that
        // package resolves to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    private Intent nextStarted() {
        // Pops the next activity the app started, or null when none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationClickOpensTheModelsUrlAndCancelsTheNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // The notification id matches the download id, so a click on record 7 is expected to
        // cancel it.
        manager.notify(7, new Notification());
        DownloadModel model = model(7, "game://open", "com.example.game");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.game";
        info.activityInfo.name = "Link";
        // A view handler for the model's URL inside the model's package lets the URL open
        // directly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("game://open")).setPackage("com.example.game"), info);

        // The click returns true, reports applink_click then deeplink_url_open, starts the URL and
        // cancels the notification; a null record returns false.
        assertTrue(new NotificationClickHandler().onNotificationClick(record(7, "com.example.game")));
        assertEquals(List.of("applink_click", "deeplink_url_open"), events);
        assertEquals(Uri.parse(model.openUrl), nextStarted().getData());
        assertEquals(0, shadowOf(manager).size());
        assertFalse(new NotificationClickHandler().onNotificationClick(null));
    }

    @Test
    public void notificationClickFallsBackToThePackageThenReportsFailure() {
        model(1, "game://none", "com.example.game");
        installLauncher("com.example.game");
        List<Boolean> errors = new ArrayList<>();
        // Records, per event, whether the payload carried an error code; only the URL failure
        // does.
        AppLinkRouter.holder.router.listeners.add((category, event, payload, model) -> errors.add(payload.has("error_code")));
        new NotificationClickHandler().onNotificationClick(record(1, "com.example.game"));
        // The URL has no handler, so its failure is reported and the handler falls back to
        // launching the package.
        assertEquals(List.of("applink_click", "deeplink_url_open_fail", "deeplink_app_open"), events);
        assertEquals(List.of(false, true, false), errors);
        assertEquals("com.example.game", nextStarted().getPackage());

        events.clear();
        model(2, "", "com.example.missing");
        // An empty URL skips the URL step, and with no launcher for the package only the app-open
        // failure is reported and nothing is started.
        new NotificationClickHandler().onNotificationClick(record(2, "com.example.missing"));
        assertEquals(List.of("applink_click", "deeplink_app_open_fail"), events);
        assertNull(nextStarted());
    }

    @Test
    public void notificationClickWithoutAModelLaunchesTheDownloadsPackage() {
        installLauncher("com.example.game");
        // With no model stored for the id, the package is launched directly with the
        // start_only_for_android extra and no router events are sent.
        assertTrue(new NotificationClickHandler().onNotificationClick(record(3, "com.example.game")));
        Intent launch = nextStarted();
        assertEquals("com.example.game", launch.getPackage());
        assertTrue(launch.getBooleanExtra("start_only_for_android", false));
        assertTrue(events.isEmpty());
    }

    @Test
    public void shouldShowNotificationFollowsTheDownloadSettings() throws Exception {
        NotificationClickHandler handler = new NotificationClickHandler();
        DownloadRecord paused = record(4, "com.example.game");
        // Status -2 alone does not show the notification; setting disable_delete_dialog to 1 for
        // this download id does.
        paused.status = -2;
        assertFalse(handler.shouldShowNotification(paused));
        DownloadSettings.obtain(4).json.put("disable_delete_dialog", 1);
        assertTrue(handler.shouldShowNotification(paused));

        // The event handler is a field of the client singleton that start does not reset, so it is
        // cleared again at the end of the test.
        DownloaderClient.getInstance().eventHandler = (context, record, listener) -> seen.add(record);
        // With notification_opt_2 set, a status -2 record is passed to the event handler once; at
        // status -3 the result stays true and the handler is not called again.
        DownloadSettings.obtain(4).json.put("notification_opt_2", 1);
        assertTrue(handler.shouldShowNotification(paused));
        assertEquals(List.of(paused), seen);
        paused.status = -3;
        assertTrue(handler.shouldShowNotification(paused));
        assertEquals(1, seen.size());
        DownloaderClient.getInstance().eventHandler = null;
    }

    @Test
    public void deeplinkCallbacksSendSuccessOrFailure() {
        DownloadModel model = new DownloadModel();
        JSONObject payload = new JSONObject();
        // Both callback types must hand the router the exact payload and model given to their
        // constructor.
        AppLinkRouter.holder.router.listeners.add((category, event, sent, sentModel) -> {
            assertSame(payload, sent);
            assertSame(model, sentModel);
        });
        for (DeeplinkCallback callback : new DeeplinkCallback[]{new DeeplinkOpenCallback(payload, model), new DeeplinkOpenCallbackAlt(payload, model)}) {
            callback.onResult(true);
            callback.onResult(false);
        }
        // Each callback maps true to deeplink_success and false to deeplink_failed.
        assertEquals(List.of("deeplink_success", "deeplink_failed", "deeplink_success", "deeplink_failed"), events);
    }

    @Test
    public void permissionCheckAnswersFalseWhenSkippedOrUnopenableElseWaitsForTheForeground() throws Exception {
        List<Boolean> results = new ArrayList<>();
        AppLinkLauncher.LaunchCallback callback = results::add;
        DownloadModel skipped = model(5, "game://x", null);
        // disable_app_link for the download id, or an empty URL, makes the task answer false at
        // once.
        DownloadSettings.obtain(5).json.put("disable_app_link", 1);
        new PermissionCheckTask(skipped, callback).run();
        new PermissionCheckTask(model(6, "", ""), callback).run();
        assertEquals(List.of(false, false), results);

        results.clear();
        DownloadModel model = model(8, "game://x", null);
        // A model with a URL first gets false and leaves one listener waiting on the app-state
        // monitor.
        new PermissionCheckTask(model, callback).run();
        assertEquals(List.of(false), results);
        assertFalse(model.movedToForeground || model.canStartActivity);
        assertEquals(1, AppStateMonitor.Holder.INSTANCE.listeners.size());

        // Starting an activity brings the app to the foreground, so the waiting listener sends
        // true, sets both model flags and removes itself.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of(false, true), results);
        assertTrue(model.movedToForeground && model.canStartActivity);
        assertTrue(AppStateMonitor.Holder.INSTANCE.listeners.isEmpty());
    }

    @Test
    public void installCheckReportsStatusThreeWithTheApksPackageOnlyWhenTheFileExists() throws Exception {
        List<String> reports = new ArrayList<>();
        DownloadRecord record = record(9, null);
        // The checker looks for the file named by savePath and name; without it, run reports
        // nothing.
        record.savePath = app.getCacheDir().getAbsolutePath();
        record.name = "game.apk";
        Runnable check = new PackageInstallChecker(record, (id, status) -> reports.add(id + ":" + status),
                (status, info, packageName, message) -> reports.add(status + ":" + packageName));
        check.run();
        assertTrue(reports.isEmpty());

        // Copies the APK built for the test app into place; Files.copy fails if the target already
        // exists, which a fresh cache directory rules out.
        Files.copy(new File("target/app.ap_").toPath(), new File(record.savePath, record.name).toPath());
        check.run();
        // One callback gets the download id and status 3, the other status 3 with the package name
        // read from the copied APK.
        assertEquals(List.of("9:3", "3:rentebex.baseframe.cymezo"), reports);
    }

    @Test
    public void ipcAdaptersForwardToTheirRemote() throws Exception {
        DownloadRecord record = record(10, "p");
        assertTrue(new IpcBooleanAdapter(() -> true).isAvailable());
        new IpcDownloadListenerAdapter((r, e, s) -> seen.add(s)).onEvent(record, null, 4);
        // A null record is not forwarded, so only the status 4 from the first listener is seen.
        new IpcDownloadListenerAdapter((r, e, s) -> seen.add(s)).onEvent(null, null, 5);
        assertEquals(List.of(4), seen);
        assertTrue(new IpcRangeFilterAdapter((from, to, request) -> to > from).filter(1, 2, null));
        assertTrue(new IpcRequestFilterAdapter(request -> true).shouldDownload(null));
        assertEquals(7L, new IpcSizeQueryAdapter((from, to) -> to - from).query(3, 10));
        assertEquals(6, new IpcTaskIdAdapter(offset -> (int) offset * 2).calculate(3));
        IpcJsonAdapter json = new IpcJsonAdapter(new j() {
            public void a(String text) { seen.add(text); }
            public int[] b() { return new int[]{1}; }
            public String a() { return "key"; }
        });
        json.reportJson(new JSONObject().put("k", 1));
        // seen[0] is the status 4, seen[1] the reported JSON text, and seen[2] the handled record.
        assertEquals("{\"k\":1}", seen.get(1));
        assertEquals(1, json.getCodes()[0]);
        assertEquals("key", json.getServiceKey());
        IpcTaskControlAdapter control = new IpcTaskControlAdapter(new l() {
            public void a(DownloadRecord r) { seen.add(r); }
            public boolean b(DownloadRecord r) { return true; }
        });
        control.handleTask(record);
        assertSame(record, seen.get(2));
        assertTrue(control.acceptsTask(record));

        AppstoreUserGuideService.a connection = new AppstoreUserGuideService.a();
        // binderDied on the recipient is expected to mark the connection passed to its constructor
        // as disconnected.
        new GuideDeathRecipient(connection).binderDied();
        assertTrue(connection.disconnected);
    }

    @Test
    public void ipcAdaptersGiveTheirFailureValueWhenTheRemoteThrows() throws Exception {
        // One exception is shared so the DownloadError's cause can be checked by identity.
        RemoteException gone = new RemoteException("gone");
        // On a RemoteException each adapter returns its fallback value instead: false, 0, 0L, null
        // codes or an empty service key, and the listener adapter returns without rethrowing.
        assertFalse(new IpcBooleanAdapter(() -> { throw gone; }).isAvailable());
        new IpcDownloadListenerAdapter((r, e, s) -> { throw gone; }).onEvent(record(1, "p"), null, 1);
        assertFalse(new IpcRangeFilterAdapter((from, to, request) -> { throw gone; }).filter(1, 2, null));
        assertFalse(new IpcRequestFilterAdapter(request -> { throw gone; }).shouldDownload(null));
        assertEquals(0L, new IpcSizeQueryAdapter((from, to) -> { throw gone; }).query(1, 2));
        assertEquals(0, new IpcTaskIdAdapter(offset -> { throw gone; }).calculate(1));
        IpcJsonAdapter json = new IpcJsonAdapter(new j() {
            public void a(String text) throws RemoteException { throw gone; }
            public int[] b() throws RemoteException { throw gone; }
            public String a() throws RemoteException { throw gone; }
        });
        json.reportJson(new JSONObject());
        assertNull(json.getCodes());
        assertEquals("", json.getServiceKey());
        IpcTaskControlAdapter control = new IpcTaskControlAdapter(new l() {
            public void a(DownloadRecord r) throws RemoteException { throw gone; }
            public boolean b(DownloadRecord r) throws RemoteException { throw gone; }
        });
        assertFalse(control.acceptsTask(record(1, "p")));
        // handleTask is the one adapter call that does not swallow the failure: it wraps it in a
        // DownloadError with code 1008.
        try {
            control.handleTask(record(1, "p"));
            throw new AssertionError("no DownloadError");
        } catch (DownloadError e) {
            assertEquals(1008, e.errorCode);
            assertSame(gone, e.getCause());
        }
    }
}
