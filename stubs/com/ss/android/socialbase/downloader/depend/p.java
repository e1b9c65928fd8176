package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import downloader.callback.RangeRequest;

/**
 * Stand-in for one of the download library's remote (binder) interfaces.
 */
public interface p {
    boolean a(long startOffset, long endOffset, RangeRequest request) throws RemoteException;
}
