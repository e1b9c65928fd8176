package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAd;

import cymezo.params.ExtraParams;
import cymezo.plugin.NativeAd;
import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Stand-in for the native-ad plugin that an ad channel's library brings, which cannot be had here
 * (the NATIVEAD_CLASSID setting names it): it shows the ad library stand-in's plain ad view over the
 * current screen.
 */
public class NativeAdStandIn implements NativeAd {

    public ExtraParams params;
    private View view;

    @Override
    public void onInit(ExtraParams params) {
        this.params = params;
        Logger.log("原生广告初始化");
    }

    @Override
    public void onShow() {
        onClose();
        view = StandInAd.showOver((Activity) AppContext.context, "原生广告", "关闭", new Runnable() {
            @Override
            public void run() {
                Logger.log("原生广告被点击");
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                Logger.log("原生广告关闭");
            }
        });
        Logger.log("原生广告展示");
    }

    @Override
    public void onClose() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            Logger.log("原生广告关闭");
        }
        view = null;
    }
}
