package app.sdk.download.deeplink.env;

/**
 * How an open attempt ended: 1 opened by url, 2 url not opened, 3 opened by package, 4 package not
 * opened; message says why it failed.
 */
public final class OpenResult {
    public final int type;
    /**
     * Null for the success types 1 and 3.
     */
    public final String message;

    public OpenResult(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
