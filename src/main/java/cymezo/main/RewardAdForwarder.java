/*
 * Passes reward-video show, reward and error events to AdHub.rewardListener when one is set,
 * without logging; data-request events are dropped. In debug mode, CymeZo.showRewardVideo calls
 * onReward on this forwarder directly.
 */
package cymezo.main;

import cymezo.hub.AdHub;
import cymezo.listener.RewardListener;

/**
 * 激励视频回调转发器。
 * 将回调转发到 AdHub 中设置的激励视频回调，
 * 若回调为空则不转发
 *
 */
public final class RewardAdForwarder implements RewardListener {

    /*不转发*/
    @Override
    public void onDataResuest() {
    }

    @Override
    public void onShow() {
        RewardListener listener = AdHub.rewardListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onReward() {
        RewardListener listener = AdHub.rewardListener;
        if (listener != null) {
            listener.onReward();
        }
    }

    @Override
    public void onError(int code, String msg) {
        RewardListener listener = AdHub.rewardListener;
        if (listener != null) {
            listener.onError(code, msg);
        }
    }


}
