/*
 * Passes download events, with the error and status unchanged, to the service's a method. A
 * RemoteException is printed and dropped, so the caller carries on.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.callback.DownloadEventListener;
import downloader.error.DownloadError;
import downloader.model.DownloadRecord;

public final class IpcDownloadListenerAdapter implements DownloadEventListener {

    public final com.ss.android.socialbase.downloader.depend.f_2 service;

    public IpcDownloadListenerAdapter(com.ss.android.socialbase.downloader.depend.f_2 service) {
        this.service = service;
    }

    @Override
    public void onEvent(
            DownloadRecord downloadInfo,
            DownloadError exception,
            int currentStatus
    ) {

        // Events without a record are not passed on at all.
        if (downloadInfo == null) return;

        try {
            service.a(downloadInfo, exception, currentStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
