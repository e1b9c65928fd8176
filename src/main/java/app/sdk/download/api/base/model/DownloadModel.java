package app.sdk.download.api.base.model;

/**
 * The app link of one download, with what the last attempt to open it found.
 */
public class DownloadModel extends DeeplinkModel {
    public int downloadId;
    /**
     * Set by DelayedCheckTask when the app came back within its window.
     */
    public boolean movedToForeground;
    public boolean canStartActivity;
}
