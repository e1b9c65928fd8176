/*
 * showSplash starts the first registered ad channel, cast to StartBase, with a listener that
 * passes on one outcome only. The first onClose becomes onSuccess, the first onError goes through
 * as it is, and anything after that is dropped.
 */
package sdk.service;

import adsdk.ad.StartBase;

import app.data.AdRegistry;

import cymezo.listener.AdListener;
import cymezo.listener.AuthenticationListener;
import cymezo.util.Logger;

/**
 * Shows the splash plugin once; its close or skip is a success, and its error is passed on.
 */
public class SplashAdManager {

    public static SplashAdManager instance;

    public void showSplash(final AuthenticationListener listener) {
        // With no channel, the caller gets onError with code -1 at once.
        if (AdRegistry.adChannels.isEmpty()) {
            listener.onError(-1, "没有开屏广告插件");
            return;
        }
        StartBase plugin = (StartBase) AdRegistry.adChannels.get(0);
        plugin.onInit(new AdListener() {
            // Set by whichever of close or error comes first, so a close after an error, or a
            // second close, is ignored.
            public boolean done;

            @Override
            public void onShow() {
                Logger.info("开屏广告展示");
            }

            @Override
            public void onDataResuest() {
                Logger.info("开屏广告请求");
            }

            @Override
            public void onClose() {
                if (!done) {
                    done = true;
                    listener.onSuccess();
                }
            }

            @Override
            public void onClick() {
                Logger.info("开屏广告点击");
            }

            @Override
            public void onError(int code, String msg) {
                if (!done) {
                    done = true;
                    listener.onError(code, msg);
                }
            }
        });
    }
}
