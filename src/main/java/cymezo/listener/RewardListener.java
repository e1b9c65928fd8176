package cymezo.listener;

/**
 * What a rewarded video reports to the game.
 */
public interface RewardListener {
    void onDataResuest();

    void onShow();

    void onReward();

    void onError(int code, String msg);
}
