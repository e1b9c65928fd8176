/*
 * Answers SizeQuery with whatever the service returns for the two block indices. On
 * RemoteException it prints the error and reports 0.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.core.SizeQuery;

import com.ss.android.socialbase.downloader.depend.ai;

public final class IpcSizeQueryAdapter implements SizeQuery {

    public final ai service;

    public IpcSizeQueryAdapter(ai service) {
        this.service = service;
    }

    @Override
    public long query(int startBlock, int endBlock) {

        try {
            return service.a(startBlock, endBlock);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0L;
    }
}
