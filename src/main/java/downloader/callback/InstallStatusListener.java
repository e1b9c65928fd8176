/*
 * Receives an install status code with its record, package name and message.
 */
package downloader.callback;

import downloader.model.DownloadRecord;

public interface InstallStatusListener {
    void onStatus(int status, DownloadRecord record, String packageName, String message);
}
