package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for a loaded banner: it shows in the banner container until its close button.
 */
public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);

        void onAdShow();
    }

    public final MMAdConfig config;
    public final String positionId;

    public MMBannerAd(MMAdConfig config, String positionId) {
        this.config = config;
        this.positionId = positionId;
    }

    public void show(AdBannerActionListener listener) {
        if (config.container == null) {
            listener.onAdRenderFail(-1, "no banner container");
            return;
        }
        StandInAd.show(config.container, "横幅广告 " + positionId, "×", listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }
}
