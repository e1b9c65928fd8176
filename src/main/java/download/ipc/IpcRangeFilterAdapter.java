/*
 * Implements RangeFilter by passing the request through the static a method of f_2 and asking the
 * service with both offsets. A RemoteException is printed and the filter answers false.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.callback.RangeFilter;
import downloader.callback.RangeRequest;

import com.ss.android.socialbase.downloader.depend.p;

public final class IpcRangeFilterAdapter implements RangeFilter {

    public final p service;

    public IpcRangeFilterAdapter(p service) {
        this.service = service;
    }

    @Override
    public boolean filter(long startOffset, long endOffset, RangeRequest request) {

        try {
            return service.a(startOffset, endOffset,
                    com.ss.android.socialbase.downloader.i.f_2.a(request));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }
}
