package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import downloader.error.DownloadError;
import downloader.model.DownloadRecord;

/**
 * Stand-in for one of the download library's remote (binder) interfaces.
 */
public interface f_2 {
    void a(DownloadRecord record, DownloadError error, int status) throws RemoteException;
}
