package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/**
 * Stand-in for the ad library's splash: with a position id it shows in the container at once, with
 * a skip button, and dismisses itself after SHOW_MS; without one it reports an error.
 */
public class MMAdSplash {

    public static final long SHOW_MS = 5000;

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onError(MMAdError error);
    }

    public final String positionId;

    public MMAdSplash(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        if (positionId == null || positionId.isEmpty()) {
            listener.onError(MMAdError.noPosition());
            return;
        }
        final boolean[] over = {false};
        final android.view.View ad = StandInAd.show(config.container, "开屏广告 " + positionId, "跳过",
                listener::onAdClicked, new Runnable() {
                    @Override
                    public void run() {
                        over[0] = true;
                        listener.onAdSkip();
                    }
                });
        listener.onAdShow();
        StandInAd.main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!over[0] && ad.getParent() != null) {
                    ((android.view.ViewGroup) ad.getParent()).removeView(ad);
                    listener.onAdDismissed();
                }
            }
        }, SHOW_MS);
    }
}
