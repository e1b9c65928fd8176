/*
 * Implements CountCalculator by returning the service's a result for the given offset. A
 * RemoteException is printed and the result becomes 0.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.core.CountCalculator;

public final class IpcTaskIdAdapter implements CountCalculator {

    public final com.ss.android.socialbase.downloader.depend.e_2 service;

    public IpcTaskIdAdapter(com.ss.android.socialbase.downloader.depend.e_2 service) {
        this.service = service;
    }

    @Override
    public int calculate(long startOffset) {

        try {
            return service.a(startOffset);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
