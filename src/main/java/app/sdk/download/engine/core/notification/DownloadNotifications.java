/*
 * Gives one shared object that cancels a download's notification, using the download id as the
 * notification id; nothing is done while the SDK has no context.
 */
package app.sdk.download.engine.core.notification;

import android.app.NotificationManager;
import android.content.Context;

import app.sdk.download.deeplink.env.SdkContext;

/**
 * The downloads' notifications, posted under the download id.
 */
public final class DownloadNotifications {

    public static final DownloadNotifications instance = new DownloadNotifications();

    public static DownloadNotifications getInstance() {
        return instance;
    }

    public void cancelNotification(int id) {
        Context context = SdkContext.getContext();
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
    }
}
