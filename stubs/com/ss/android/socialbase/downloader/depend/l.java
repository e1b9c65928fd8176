package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import downloader.model.DownloadRecord;

/**
 * Stand-in for one of the download library's remote (binder) interfaces.
 */
public interface l {
    void a(DownloadRecord record) throws RemoteException;

    boolean b(DownloadRecord record) throws RemoteException;
}
