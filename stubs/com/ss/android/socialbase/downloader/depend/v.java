package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import downloader.callback.FilterRequest;

/**
 * Stand-in for one of the download library's remote (binder) interfaces.
 */
public interface v {
    boolean a(FilterRequest request) throws RemoteException;
}
