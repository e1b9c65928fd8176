package app.deeplink;

import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.engine.core.monitor.AppStateMonitor;

/**
 * Waits for the app to come to the foreground after a failed attempt to bring it there; a move
 * within WINDOW_MS of the attempt still counts, and the callback and the model learn of it.
 */
public final class DelayedCheckTask implements AppStateMonitor.StateListener {

    public static final long WINDOW_MS = 5000L;

    public final DownloadModel model;
    public final long startTime;
    public final BoolCallback callback;

    public DelayedCheckTask(DownloadModel model, long startTime, BoolCallback callback) {
        this.model = model;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onForeground() {
        // Removed on the first foreground event either way, so a late move never reports later.
        AppStateMonitor.Holder.INSTANCE.removeListener(this);
        // The bound is inclusive: 5000 ms after startTime still counts, 5001 ms does not. When
        // late, the callback is not called.
        if (System.currentTimeMillis() - startTime <= WINDOW_MS) {
            model.movedToForeground = true;
            // The monitor's counter has already risen here, so compute sees the app in the
            // foreground.
            PermissionUtils.apply(model, PermissionUtils.compute(model));
            callback.onResult(true);
        }
    }
}
