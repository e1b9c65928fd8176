/*
 * Handles download-notification events: deciding whether a notification is shown, and opening the
 * downloaded app when one is clicked. On a click, a stored model drives an open by url with a
 * fallback to opening by package name, and each outcome is reported through the link helper.
 * Without a model, the package's launch intent is started directly. In both cases the record's
 * notification is then cancelled. handleNotification always returns false.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.common.link.AppLinkHelper;
import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.deeplink.env.ModelStore;
import app.sdk.download.deeplink.env.OpenResult;
import app.sdk.download.deeplink.env.SdkContext;
import app.sdk.download.deeplink.util.AppOpenHelper;
import app.sdk.download.deeplink.util.AppUtils;
import app.sdk.download.engine.client.DownloaderClient;
import app.sdk.download.engine.core.depend.DownloadListener;
import app.sdk.download.engine.core.depend.NotificationEventHandler;
import app.sdk.download.engine.core.manager.DownloadManager;
import app.sdk.download.engine.core.notification.DownloadNotifications;
import app.sdk.download.engine.core.setting.DownloadSettings;

import com.ss.android.socialbase.appdownloader.DownloadHandlerService;

import downloader.model.DownloadRecord;

import org.json.JSONObject;

public class NotificationClickHandler implements NotificationEventHandler {
    @Override
    public boolean shouldShowNotification(DownloadRecord d) {
        DownloadSettings settings = DownloadSettings.obtain(d.getId());
        // When the per-download "notification_opt_2" setting is 1 the answer is always true, and a
        // record whose status is -2 is also passed to the handler service with the client's event
        // handler and this download's listener.
        if (settings.optInt("notification_opt_2", 0) == 1) {
            if (d.getStatus() == -2) {
                DownloadEventHandler dispatcher = DownloaderClient.getInstance().eventHandler;
                DownloadListener listener = DownloadManager.getInstance(SdkContext.getContext()).getDownloadListener(d.getId());
                DownloadHandlerService.a(SdkContext.getContext(), d, dispatcher, listener);
            }
            return true;
        }
        // Otherwise the answer is true only when "disable_delete_dialog" is 1; a missing key
        // defaults to 0, which gives false.
        SdkContext.ensureInitialized();
        if (settings.optInt("disable_delete_dialog", 0) != 1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onNotificationClick(DownloadRecord d) {
        if (d == null) return false;
        // A null model sends the click down the plain launch-intent branch below.
        DownloadModel m = ModelStore.Holder.INSTANCE.getModel(d);
        if (m != null) {
            String url = m.openUrl;
            JSONObject payload = new JSONObject();
            AppOpenHelper.appendModelInfo(payload, m);
            AppUtils.putJson(payload, "applink_source", "notify_click_by_sdk");
            // The click event is sent before any open attempt, so it is recorded even when opening
            // fails.
            AppLinkRouter.holder.router.sendEvent(null, "applink_click", payload, m);
            OpenResult t = AppOpenHelper.openByUrl(url, m);
            // Fall back to opening by package name when the url could not be opened
            if (t.type == 2) {
                // An empty url skips the url-failure report, but the package fallback still runs.
                if (!TextUtils.isEmpty(url)) {
                    AppLinkHelper.reportUrlOpenFailure("notify_by_url", t, payload, m);
                }
                t = AppOpenHelper.openByPackage(SdkContext.getContext(), m.packageName, m);
            }
            // Result type 1 reports a url open, 3 a package open, and 4 a package open failure;
            // any other value reports a generic failure. For example, url result 2 followed by
            // package result 4 ends in reportPackageOpenFailure.
            int resultType = t.type;
            if (resultType != 1) {
                if (resultType == 3) {
                    AppLinkHelper.reportPackageOpened("notify_by_package", payload, m);
                } else if (resultType != 4) {
                    AppUtils.reportOpenFailure();
                } else {
                    AppLinkHelper.reportPackageOpenFailure("notify_by_package", t, payload, m);
                }
            } else {
                AppLinkHelper.reportUrlOpened("notify_by_url", payload, m);
            }
        } else {
            Context c = SdkContext.getContext();
            String packageName = d.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                if (c == null) {
                    c = SdkContext.getContext();
                }
                Intent intent = AppUtils.getLaunchIntent(c, packageName);
                if (intent != null) {
                    intent.putExtra("start_only_for_android", true);
                    try {
                        // Launch errors are ignored, so the notification is still cancelled and
                        // the click counts as handled.
                        c.startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        DownloadNotifications.getInstance().cancelNotification(d.getId());
        return true;
    }

    @Override
    public boolean handleNotification(DownloadRecord d) {
        return false;
    }
}
