/*
 * Routes task handling and acceptance checks to a service, and the two fail differently.
 * handleTask turns a RemoteException into a DownloadError with code 1008 that keeps the cause, so
 * callers must handle it. acceptsTask prints the exception and answers false.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.callback.TaskControl;
import downloader.error.DownloadError;
import downloader.model.DownloadRecord;

import com.ss.android.socialbase.downloader.depend.l;

public final class IpcTaskControlAdapter implements TaskControl {

    public final l service;

    public IpcTaskControlAdapter(l service) {
        this.service = service;
    }

    @Override
    public void handleTask(DownloadRecord downloadInfo) throws DownloadError {
        try {
            service.a(downloadInfo);
        } catch (RemoteException e) {
            throw new DownloadError(1008, e);
        }
    }

    @Override
    public boolean acceptsTask(DownloadRecord downloadInfo) {

        try {
            return service.b(downloadInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }
}
