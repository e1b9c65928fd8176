/*
 * A single callback, onClose, that takes no arguments and returns nothing.
 */
package cymezo.listener;

public interface OrderCallback {
    void onClose();
}
