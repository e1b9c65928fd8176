/*
 * Handles a download record, possibly throwing DownloadError, and says which records it accepts.
 */
package downloader.callback;

import downloader.error.DownloadError;
import downloader.model.DownloadRecord;

public interface TaskControl {
    void handleTask(DownloadRecord record) throws DownloadError;

    boolean acceptsTask(DownloadRecord record);
}
