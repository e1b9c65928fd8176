/*
 * Checked exception holding an integer code; its message reads "download error " followed by that
 * code.
 */
package downloader.error;

public class DownloadError extends Exception {
    public final int errorCode;

    public DownloadError(int errorCode, Throwable cause) {
        super("download error " + errorCode, cause);
        this.errorCode = errorCode;
    }
}
