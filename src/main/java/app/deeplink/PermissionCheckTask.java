/*
 * Decides whether a download's app may be opened and reports the answer through the stored
 * callback, which must be an AppLinkLauncher.LaunchCallback because every path casts it to that
 * type. Skipped or unopenable models get false at once. Otherwise the task tries to bring the app
 * to the foreground and reports whether that move happened.
 */
package app.deeplink;

import android.os.Build;

import app.common.link.AppLinkHelper;
import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.deeplink.util.AppUtils;
import app.sdk.download.engine.core.monitor.AppStateMonitor;

public class PermissionCheckTask implements Runnable {
    public final DownloadModel task;
    public final ResultCallback callback;

    public PermissionCheckTask(DownloadModel task, ResultCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (AppLinkHelper.shouldSkip(task)) {
            ((AppLinkLauncher.LaunchCallback) callback).onResult(false);
        } else if (!PermissionUtils.canOpen(task)) {
            ((AppLinkLauncher.LaunchCallback) callback).onResult(false);
        } else {
            DownloadModel t = task;
            BoolCallback c = new BoolCallback() {
                @Override
                public void onResult(boolean granted) {
                    ((AppLinkLauncher.LaunchCallback) callback).onResult(granted);
                }
            };
            boolean was = AppStateMonitor.Holder.INSTANCE.isForeground();
            boolean granted = false;
            // This is tried only on Android 10 (API 29) or later, and only when the app starts in
            // the background.
            if (!was && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppUtils.bringAppToForeground();
            }
            boolean now = AppStateMonitor.Holder.INSTANCE.isForeground();
            // True only when the app was moved from the background to the foreground here
            if (!was && now) {
                granted = true;
            } else {
                granted = false;
            }
            if (t != null) {
                t.movedToForeground = granted;
            }
            // The callback fires before the computed permission state is applied to the model.
            c.onResult(granted);
            if (t != null) {
                PermissionUtils.apply(t, PermissionUtils.compute(t));
                // While the app is still in the background, a DelayedCheckTask holding the model,
                // the current time and the callback is registered as a state listener.
                if (!now) {
                    long d = System.currentTimeMillis();
                    AppStateMonitor.Holder.INSTANCE.addListener(new DelayedCheckTask(t, d, c));
                }
            }
        }
    }
}
