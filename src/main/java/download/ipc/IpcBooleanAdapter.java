/*
 * Adapts a service to AvailabilityCheck by returning its a() result. A RemoteException counts as
 * unavailable: the error is printed and false is returned.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.callback.AvailabilityCheck;

public final class IpcBooleanAdapter implements AvailabilityCheck {

    public final com.ss.android.socialbase.downloader.depend.h service;

    public IpcBooleanAdapter(com.ss.android.socialbase.downloader.depend.h service) {
        this.service = service;
    }

    public boolean isAvailable() {

        try {
            return service.a();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }
}
