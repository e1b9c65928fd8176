/*
 * Implements RequestFilter by passing the request through the static a method of f_2 and returning
 * the service's answer. A RemoteException is printed and the result is false.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.callback.FilterRequest;
import downloader.callback.RequestFilter;

public final class IpcRequestFilterAdapter implements RequestFilter {

    public final com.ss.android.socialbase.downloader.depend.v service;

    public IpcRequestFilterAdapter(com.ss.android.socialbase.downloader.depend.v service) {
        this.service = service;
    }

    public boolean shouldDownload(FilterRequest request) {

        try {
            return service.a(com.ss.android.socialbase.downloader.i.f_2.a(request));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }
}
