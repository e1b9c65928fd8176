package app.sdk.download.engine.core.depend;

/**
 * A listener that the app registered for one download.
 */
public interface DownloadListener {
}
