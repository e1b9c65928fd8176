package app.deeplink;

import android.content.Context;

import app.sdk.download.engine.core.depend.DownloadListener;

import downloader.model.DownloadRecord;

/**
 * Acts on a download that its notification hands on, such as a paused one.
 */
public interface DownloadEventHandler {
    /**
     * Gets the record that the notification handed on, together with that download's listener.
     */
    void handle(Context context, DownloadRecord record, DownloadListener listener);
}
