/*
 * Hooks for a download record: whether to show its notification, its click, and handling.
 */
package app.sdk.download.engine.core.depend;

import downloader.model.DownloadRecord;

public interface NotificationEventHandler {
    boolean shouldShowNotification(DownloadRecord record);

    boolean onNotificationClick(DownloadRecord record);

    boolean handleNotification(DownloadRecord record);
}
