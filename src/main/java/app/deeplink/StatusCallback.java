/*
 * Receives the new status number of the item with the given id.
 */
package app.deeplink;

public interface StatusCallback {
    void onStatusChanged(int id, int status);
}
