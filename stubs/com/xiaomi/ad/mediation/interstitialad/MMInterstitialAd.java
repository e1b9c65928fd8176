package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for a loaded interstitial: it shows over the activity until its close button; a
 * destroyed one cannot show.
 */
public class MMInterstitialAd {

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }

    public final MMAdConfig config;
    public final String positionId;
    public boolean destroyed;

    public MMInterstitialAd(MMAdConfig config, String positionId) {
        this.config = config;
        this.positionId = positionId;
    }

    public void show(AdInsertActionListener listener) {
        if (destroyed || config.activity == null) {
            listener.onAdRenderFail(-1, "cannot show");
            return;
        }
        StandInAd.showOver(config.activity, "插屏广告 " + positionId, "关闭", listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }

    public void onDestroy() {
        destroyed = true;
    }
}
