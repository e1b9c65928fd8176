package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import app.deeplink.DownloadEventHandler;
import app.sdk.download.engine.core.depend.DownloadListener;

import downloader.model.DownloadRecord;

/**
 * Stand-in for the download library's notification handler service: it hands the download on to
 * the app's event handler, when the app gave one.
 */
public class DownloadHandlerService {

    public static void a(Context context, DownloadRecord record, DownloadEventHandler handler, DownloadListener listener) {
        if (handler != null) {
            handler.handle(context, record, listener);
        }
    }
}
