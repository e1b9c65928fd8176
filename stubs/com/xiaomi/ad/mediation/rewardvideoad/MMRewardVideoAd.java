package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for a loaded rewarded video: it plays over the activity, and its close button ends it
 * as completed, with the reward of its settings; it plays once.
 */
public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);
    }

    public final MMAdConfig config;
    public final String positionId;
    public RewardVideoAdInteractionListener listener;
    public boolean played;

    public MMRewardVideoAd(MMAdConfig config, String positionId) {
        this.config = config;
        this.positionId = positionId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
        if (played) {
            listener.onAdError(ad, new MMAdError(-2, "video already played"));
            return;
        }
        played = true;
        StandInAd.showOver(activity, "激励视频 " + positionId, "关闭", () -> listener.onAdClicked(ad), () -> {
            listener.onAdVideoComplete(ad);
            listener.onAdReward(ad, new MMAdReward(config.rewardName, config.rewardCount));
            listener.onAdClosed(ad);
        });
        listener.onAdShown(ad);
    }
}
