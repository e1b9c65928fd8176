/*
 * Mirrors the general ad forwarder but for banners. Each callback logs a banner-specific line and
 * passes the event to AdHub.bannerListener, which is read at call time; when that listener is null
 * nothing more happens. CymeZo.initComponents installs an instance as AdHub.bannerForwarder.
 */
package cymezo.main;

import cymezo.hub.AdHub;
import cymezo.listener.AdListener;
import cymezo.util.Logger;

/**
 * 横幅广告回调转发器。
 * 将回调转发到 AdHub 中设置的横幅广告回调，
 * 若回调为空则不转发
 *
 */
public final class BannerAdForwarder implements AdListener {

    @Override
    public void onShow() {
        Logger.info("横幅广告展示成功");
        AdListener listener = AdHub.bannerListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onDataResuest() {
        Logger.info("横幅广告请求成功");
        AdListener listener = AdHub.bannerListener;
        if (listener != null) {
            listener.onDataResuest();
        }
    }
    @Override
    public void onClose() {
        Logger.info("横幅广告关闭成功");
        AdListener listener = AdHub.bannerListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onClick() {
        Logger.info("横幅广告点击成果");
        AdListener listener = AdHub.bannerListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Code and message reach the banner listener exactly as received; only the log line
        // formats them.
        Logger.info("横幅广告错误码:" + code + "(" + msg + ")");
        AdListener listener = AdHub.bannerListener;
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

}
