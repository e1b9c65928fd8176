package app.sdk.download.engine.client;

import app.deeplink.DownloadEventHandler;

/**
 * What the app that embeds the download SDK hands it.
 */
public final class DownloaderClient {

    public static final DownloaderClient instance = new DownloaderClient();

    /**
     * Volatile so a handler set on one thread is seen on others. It is null until set.
     */
    public volatile DownloadEventHandler eventHandler;

    public static DownloaderClient getInstance() {
        return instance;
    }
}
