package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

/**
 * Stand-in for one of the download library's remote (binder) interfaces.
 */
public interface j {
    void a(String json) throws RemoteException;

    int[] b() throws RemoteException;

    String a() throws RemoteException;
}
