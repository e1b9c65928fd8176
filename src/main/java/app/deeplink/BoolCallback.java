/*
 * Receives a yes-or-no result; the delayed foreground check passes true.
 */
package app.deeplink;

public interface BoolCallback {
    void onResult(boolean granted);
}
