/*
 * Shows one banner ad pinned to the bottom of the current activity through the mediation banner
 * API. onInit builds the container, the banner worker and a fixed config, then starts the first
 * load. onLoad requests an ad when RefreshLimiter allows it, keeps the first result in mBannerAd
 * and hides the container. onShow makes the container visible and shows whatever ad mBannerAd
 * holds. Results and user actions go to the AdListener given to onInit, which must run before
 * onLoad or onShow.
 */
package lib.core.libadxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import adsdk.ad.AdCloseListener;
import adsdk.ad.RefreshLimiter;
import adsdk.config.AdSettings;
import cymezo.api.ISdk;
import cymezo.listener.AdListener;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import java.util.List;

/**
 * Desc: 小米横幅广告实例
 */
public class BannerSDK extends AdCloseListener implements ISdk {
    public MMAdConfig adConfig;
    public AdListener mAdListener;
    public MMAdBanner mAdBanner;
    public FrameLayout bannerContainer;
    public Boolean isShowBanner = false;
    public AdSettings config;
    /**
     * Holds the first ad of the latest non-empty load result. An empty result or a load error
     * leaves the previous ad in place, and no method here clears it.
     */
    public MMBannerAd mBannerAd;
    /**
     * Created in onInit; onLoad returns early while it is null, so a load requested before init
     * does nothing.
     */
    public RefreshLimiter bannerRefresh;

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInit(AdListener mAdListener) {
        Logger.log("小米横幅广告开始初始化");
        this.mAdListener = mAdListener;
        String id = AppContext.getConfig("META_MI_BANNER_AD");
        //加载的间隔控制。
        bannerRefresh = new RefreshLimiter();
        //广告容器的实例化及控制参数
        bannerContainer = new FrameLayout(AppContext.context);
        // Full width and content height, pinned bottom-centre over the activity's existing
        // content; the cast below requires AppContext.context to be an Activity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        ((Activity) AppContext.context).addContentView(bannerContainer,layoutParams);
        mAdBanner = new MMAdBanner(AppContext.context, id);
        mAdBanner.onCreate();

        Logger.log("小米横幅广告开始加载");
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // The SDK renders the banner into this container for this activity.
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity((Activity) AppContext.context);

        onLoad();
    }

    @Override
    public void onLoad() {
        if(bannerRefresh == null) return;
        if (!bannerRefresh.canLoad()) {
            Logger.log("广告默认120秒内不可重复加载");
            return;
        }

        // Removes any views left from an earlier banner before the next request.
        if(bannerContainer!=null){
            bannerContainer.removeAllViews();
        }

        Logger.log("尝试加载小米广告");
        isShowBanner = false;
            mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    // An empty result is reported as error 500 and leaves mBannerAd as it was.
                    if (list.size() == 0) {
                        mAdListener.onError(500, "广告长度为0");
                        return;
                    }
                    mAdListener.onDataResuest();
                    // The listener is told about the data before mBannerAd is set. Only the first
                    // ad in the list is kept.
                    mBannerAd = list.get(0);
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    Logger.log("小米横幅广告--错误，输出错误代码："+ mmAdError.errorMessage);
                    mAdListener.onError(mmAdError.errorCode, mmAdError.errorMessage);
                }

            });
        // This runs right after load is requested, not when it finishes. A banner on screen is
        // therefore hidden by every reload; onShow reloads before it shows.
        bannerContainer.setVisibility(View.GONE);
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

    @Override
    public void onShow() {
        Logger.log("小米横幅广告展示");
        // GONE is set only by onLoad and onClose; any other visibility means a banner is already
        // up, so the call only logs.
        if (bannerContainer.getVisibility() == View.GONE) {
            // Reload before showing: the limiter usually refuses it inside the interval; when it
            // allows it, the old banner is cleared and this one stays up while the next loads.
            onLoad();
            bannerContainer.setVisibility(View.VISIBLE);
            // If no ad has arrived yet, the container is still made visible but stays empty;
            // render failures are ignored.
            if (!isShowBanner && mBannerAd != null) {
                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdClicked() {
                        mAdListener.onClick();
                    }

                    @Override
                    public void onAdDismissed() {
                        mAdListener.onClose();
                    }

                    @Override
                    public void onAdRenderFail(int i, String s) {
                    }

                    @Override
                    public void onAdShow() {
                        mAdListener.onShow();
                    }

                });
            }
        }else {
            Logger.log("已展示");
        }
    }

    @Override
    public void onClose() {
        Logger.log("小米横幅广告主动关闭");
        // Only hides the container; the banner views stay inside it until the next onLoad clears
        // them.
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {

    }

    @Override
    public Boolean isLoaded() {
        // True once any ad has loaded, because mBannerAd is only ever replaced, never reset.
        return mBannerAd != null;
    }

    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {

    }


}
