/*
 * Receives a download record together with an error and integer status.
 */
package downloader.callback;

import downloader.error.DownloadError;
import downloader.model.DownloadRecord;

public interface DownloadEventListener {
    void onEvent(DownloadRecord record, DownloadError error, int status);
}
