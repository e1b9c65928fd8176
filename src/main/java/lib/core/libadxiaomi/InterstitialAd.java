/*
 * Loads and shows a full-screen interstitial ad. onInit builds a fixed config whose video
 * orientation follows the screen, creates the worker and starts the first load. onLoad discards
 * any held ad and requests a new one. onShow shows the held ad at most once per 30 seconds and
 * reloads when none is ready. isLoaded and mAd together hold the one ready ad, and every dismissal
 * or render failure starts the next load.
 */
package lib.core.libadxiaomi;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import adsdk.ad.InterstitialBase;
import cymezo.api.ISdk;
import cymezo.listener.AdListener;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import java.util.Date;
import java.util.List;

/**
 * Desc: 小米插屏广告
 */
public class InterstitialAd extends InterstitialBase implements ISdk {
    public AdListener mAdListener;
    public MMInterstitialAd mAd;
    public MMAdInterstitial mAdWorker;
    public MMAdConfig adConfig;
    /**
     * Set false at the start of every load and true only when a non-empty result arrives; a load
     * error leaves it false.
     */
    public Boolean isLoaded = false;
    /**
     * Time in ms of the last accepted show; starting at 0 lets the first show through.
     */
    public long time = 0;

    @Override
    public void onInit(AdListener mAdListener) {
        Logger.log("小米插屏广告开始初始化");
        this.mAdListener = mAdListener;
        this.adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity((Activity) AppContext.context);
        this.adConfig.videoOrientation = AppContext.isLandscape() ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;

        this.mAdWorker = new MMAdInterstitial(AppContext.context, AppContext.getConfig("MI_AD_PUBLIC_ID"));
        this.mAdWorker.onCreate();
        mAdWorker.onCreate();
        onLoad();
    }

    @Override
    public void onLoad() {
        // The previous ad is destroyed before the new request, so nothing can be shown until the
        // next load callback arrives.
        if (mAd != null) {
            mAd.onDestroy();
            mAd = null;
        }
        isLoaded = false;
        Logger.log("小米插屏广告开始加载");
        mAdWorker.load(adConfig, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> list) {
                if (list.size() == 0) {
                    isLoaded = false;
                    mAdListener.onError(500, "广告长度为0");
                    return;
                }
                isLoaded = true;
                mAdListener.onDataResuest();
                mAd = list.get(0);
            }

            @Override
            public void onInsertAdLoadError(MMAdError mmAdError) {
                mAdListener.onError(mmAdError.errorCode, mmAdError.errorMessage + "，当前广告id：" + AppContext.getConfig("MI_AD_PUBLIC_ID"));
            }
        });
    }

    @Override
    public void onShow() {
        Logger.log("小米插屏开始展示");
        if (isLoaded()) {
            Logger.log("展示中：小米插屏广告展示成功");
            final Date now = new Date();
            //拦截器，30秒内不重复展示
            if (now.getTime() - time > 30000) {
                time = now.getTime();
                mAd.show(new MMInterstitialAd.AdInsertActionListener() {
                    @Override
                    public void onAdShow() {
                        mAdListener.onShow();
                    }

                    @Override
                    public void onAdClicked() {
                        mAdListener.onClick();
                    }

                    @Override
                    public void onAdDismissed() {
                        mAdListener.onClose();
                        // Reloading after close keeps one ad ready for the next show.
                        onLoad();
                    }

                    @Override
                    public void onAdRenderFail(int i, String s) {
                        // A render failure reloads without reporting an error to the listener.
                        onLoad();
                    }

                });
            } else {
                Logger.log("展示中：小米插屏广告展示失败，30秒内不会再弹第二次。");
            }

        } else {
            Logger.log("展示中：小米插屏广告展示失败");
            // When nothing is ready, the call only starts a load, so the caller must call onShow
            // again later.
            onLoad();
        }
    }

    @Override
    public Boolean isLoaded() {
        return isLoaded;
    }


    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

    }

    @Override
    public void onResume() {

    }

    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
