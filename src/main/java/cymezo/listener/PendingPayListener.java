package cymezo.listener;

/**
 * Takes the text typed on the input screen.
 */
public interface PendingPayListener {
    void getText(String text);
}
