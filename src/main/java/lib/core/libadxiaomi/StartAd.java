/*
 * Shows a splash ad over the whole activity at start-up. onInit adds a full-screen RelativeLayout
 * to the activity at once. Two seconds later it creates the splash worker and loads an ad, which
 * the SDK renders into that layout. Splash events go straight to the AdListener.
 */
package lib.core.libadxiaomi;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import adsdk.ad.StartBase;
import cymezo.listener.AdListener;
import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Desc: 小米开屏
 */

public class StartAd extends StartBase {
    public MMAdSplash myAdWorker;
    public RelativeLayout mContainer;
    public AdListener mAdistener;

    @Override
    public void onInit(AdListener mAdistener) {
        Logger.log("小米开屏广告开始初始化");
        this.mAdistener = mAdistener;
        Context context = AppContext.context;
        final RelativeLayout mContainer = new RelativeLayout(context);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        ((Activity) context).addContentView(mContainer, layoutParams);
        this.mContainer = mContainer;

        // A Handler built with no Looper argument posts to the calling thread's Looper, so onInit
        // must run on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myAdWorker = new MMAdSplash(AppContext.context, AppContext.getConfig("MI_START_POSITION_ID"));
                myAdWorker.onCreate();
                // Reported as soon as the worker exists, before any load request or result.
                mAdistener.onDataResuest();
                MMAdConfig config = new MMAdConfig();
                config.supportDeeplink=true;
                config.imageHeight = 1920;
                config.imageWidth = 1080;
                config.splashAdTimeOut = 3000;
                config.setSplashActivity((Activity) AppContext.context);
                // This is the same layout added above; the local variable and the field both point
                // to it.
                config.setSplashContainer(StartAd.this.mContainer);
                myAdWorker.load(config, new MMAdSplash.SplashAdInteractionListener() {

                    @Override
                    public void onAdDismissed() {
                        Logger.log("小米开屏--关闭");
                        mAdistener.onClose();
                    }

                    @Override
                    public void onAdShow() {
                        Logger.log("小米开屏--展示");
                        mAdistener.onShow();
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.log("小米开屏--点击");
                        mAdistener.onClick();
                    }

                    // Skip and dismiss both end in onClose, so the listener cannot tell them
                    // apart.
                    @Override
                    public void onAdSkip() {
                        Logger.log("小米开屏--跳过");
                        mAdistener.onClose();
                    }

                    @Override
                    public void onError(MMAdError mmAdError) {
                        Logger.log("小米开屏--展示失败，输出错误代码："+ mmAdError.errorCode+"，输出错误原因："+mmAdError.errorMessage);
                        mAdistener.onError(mmAdError.errorCode, mmAdError.errorMessage + "，当前广告id：" + AppContext.getConfig("MI_START_POSITION_ID"));
                    }
                });
            }
        }, 2000);
    }

}
