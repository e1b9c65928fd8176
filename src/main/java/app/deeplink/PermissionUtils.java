package app.deeplink;

import android.os.Build;
import android.text.TextUtils;

import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.engine.core.monitor.AppStateMonitor;

public final class PermissionUtils {

    /**
     * A model can be opened when it names a link or a package.
     */
    public static boolean canOpen(DownloadModel model) {
        // Null and empty strings both count as missing; either field on its own is enough.
        return model != null && !(TextUtils.isEmpty(model.openUrl) && TextUtils.isEmpty(model.packageName));
    }

    /**
     * Whether another app may be started now: always below API 29, else only from the foreground.
     */
    public static boolean compute(DownloadModel model) {
        // Q is API 29. The model is not read.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AppStateMonitor.Holder.INSTANCE.isForeground();
    }

    public static void apply(DownloadModel model, boolean canStartActivity) {
        // Only stores the flag; nothing is started here.
        model.canStartActivity = canStartActivity;
    }
}
