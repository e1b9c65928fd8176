package com.ss.android.socialbase.downloader.i;

import downloader.callback.FilterRequest;
import downloader.callback.RangeRequest;

/**
 * Stand-in for the download library's helper that turns a request into the form its remote
 * interfaces take; here the remote interfaces take the request itself.
 */
public class f_2 {

    public static RangeRequest a(RangeRequest request) {
        return request;
    }

    public static FilterRequest a(FilterRequest request) {
        return request;
    }
}
