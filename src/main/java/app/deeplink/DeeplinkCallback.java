/*
 * Receives whether opening an app link succeeded, as one boolean.
 */
package app.deeplink;

public interface DeeplinkCallback {
    void onResult(boolean success);
}
