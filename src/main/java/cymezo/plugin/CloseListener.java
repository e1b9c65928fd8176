package cymezo.plugin;

/**
 * An ad that the game can close, such as a banner.
 */
public interface CloseListener {
    /**
     * Called when the ad has closed. This is the interface's only event.
     */
    void onClose();
}
