package cymezo.listener;

/**
 * What an ad reports to the game.
 */
public interface AdListener {
    void onShow();

    void onDataResuest();

    void onClose();

    void onClick();

    void onError(int code, String msg);
}
