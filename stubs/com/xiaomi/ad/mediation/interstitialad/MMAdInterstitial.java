package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad library's interstitial loader: with a position id one ad loads, without one
 * the load fails.
 */
public class MMAdInterstitial {

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> list);

        void onInsertAdLoadError(MMAdError error);
    }

    public final String positionId;

    public MMAdInterstitial(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final InsertAdListener listener) {
        StandInAd.main.post(new Runnable() {
            @Override
            public void run() {
                if (positionId == null || positionId.isEmpty()) {
                    listener.onInsertAdLoadError(MMAdError.noPosition());
                } else {
                    listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config, positionId)));
                }
            }
        });
    }
}
