/*
 * Loads and plays a rewarded video. onInit creates the worker for the configured slot and starts a
 * load. Each onLoad rebuilds the config, with a reward of 5 named items, the current user id and
 * the screen orientation, then requests an ad. The ad is stored in mAdView with an interaction
 * listener attached. mAdView is the only readiness state: it is cleared when the ad closes or
 * fails to show, and isLoaded starts a new load whenever it is null.
 */
package lib.core.libadxiaomi;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import adsdk.ad.VideoBase;
import cymezo.listener.RewardListener;
import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Desc: 小米视频广告
 */
public class VideoAd extends VideoBase {
    public RewardListener mAdListener;
    public MMRewardVideoAd mAdView;
    public MMAdRewardVideo adWorker;
    public MMAdConfig adConfig;

    @Override
    public void onInit(RewardListener mAdListener) {
        Logger.log("小米视频广告初始化");
        this.mAdListener = mAdListener;
        mAdView = null;
        // The slot id under MI_VIDEO_POSITION_ID is fixed for this worker, which every onLoad
        // reuses.
        adWorker = new MMAdRewardVideo(AppContext.context, AppContext.getConfig("MI_VIDEO_POSITION_ID"));
        adWorker.onCreate();

        onLoad();
    }

    @Override
    public void onLoad() {
        Logger.log("小米视频广告开始加载");
        // A fresh config for each load picks up the current user id and orientation.
        this.adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = AppContext.getUserId();
        adConfig.setRewardVideoActivity((Activity) AppContext.context);
        this.adConfig.videoOrientation = AppContext.isLandscape() ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;

        this.adWorker.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Logger.log("小米视频--请求广告失败，输出错误码："+ mmAdError.errorCode+"，输出错误原因："+mmAdError.errorMessage);
                mAdListener.onError(mmAdError.errorCode, mmAdError.errorMessage + "当前广告id：" + AppContext.getConfig("MI_VIDEO_POSITION_ID"));
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // Only a non-null ad gets the interaction listener and counts as loaded.
                mAdView = ad;
                if (mAdView != null) {
                    mAdView.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd ad) {

                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd ad) {
                            Logger.log("小米视频--播放完成");
                            mAdListener.onReward();

                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd ad) {
                            Logger.log("小米视频--展示成功");
                            mAdListener.onShow();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                            Logger.log("小米视频--发放奖励" );
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                            Logger.log("小米视频--展示失败，输出错误代码："+ error.errorCode+"，输出错误原因："+error.errorMessage);
                            mAdListener.onError(error.errorCode, error.errorMessage + "当前广告id：" + AppContext.getConfig("MI_VIDEO_POSITION_ID"));
                            // After a show error the failed ad is dropped and another is loaded.
                            mAdView = null;
                            onLoad();
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd ad) {
                            Logger.log("小米视频--播放关闭");
                            // A played ad is spent, so isLoaded is false until a new one arrives.
                            mAdView = null;
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd ad) {
                            Logger.log("小米视频--点击");
                        }
                    });
                } else {
                    // A null ad is reported to the listener as a load error; isLoaded keeps
                    // triggering reloads.
                    Logger.log("小米视频--加载失败，返回广告view为空，可能无填充");
                    mAdListener.onError(500, "返回广告view为空，可能无填充");
                }
            }
        });
        // Called right after the request is issued, not when an ad arrives, and on every load,
        // including those started by isLoaded.
        mAdListener.onDataResuest();
    }

    @Override
    public void onShow() {
        // When no ad is held, isLoaded itself starts a load and the else branch starts another, so
        // one call issues two requests.
        if (isLoaded()) {
            Logger.log("小米视频广告展示成功");
            //激励回调在播放完成时触发
            mAdView.showAd((Activity) AppContext.context);
        } else {
            Logger.log("小米视频广告展示失败");
            onLoad();
        }
    }

    @Override
    public Boolean isLoaded() {
        // Checking readiness has a side effect: each call made while no ad is held issues a new
        // load request.
        if (mAdView == null) {
            onLoad();
        }
        return mAdView != null;
    }

}
