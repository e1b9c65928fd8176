package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

/**
 * Stand-in for one of the download library's remote (binder) interfaces.
 */
public interface ai {
    long a(int startBlock, int endBlock) throws RemoteException;
}
