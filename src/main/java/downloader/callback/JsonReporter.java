package downloader.callback;

/**
 * Takes the download SDK's JSON reports.
 */
public abstract class JsonReporter {
    /**
     * Each subclass supplies the integer codes that this reporter is tied to.
     */
    public abstract int[] getCodes();
}
