package adsdk.ad;

import cymezo.listener.RewardListener;

/**
 * The base of a rewarded video plugin.
 */
public abstract class VideoBase extends app.ad.AdListener {
    /**
     * Unlike the other bases, this takes a RewardListener rather than an AdListener.
     */
    public abstract void onInit(RewardListener listener);
}
