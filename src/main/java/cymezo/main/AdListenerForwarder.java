/*
 * Relays each ad lifecycle event (show, data request, close, click, error) to the listener
 * currently stored in AdHub.adListener, after writing a log line. The field is read again on every
 * event, so a listener assigned or replaced after construction still receives later events. When
 * it is null the event is only logged.
 */
package cymezo.main;

import cymezo.hub.AdHub;
import cymezo.listener.AdListener;
import cymezo.util.Logger;

/**
 * 广告回调转发器。
 * 将回调转发到 AdHub 中设置的广告回调，
 * 若回调为空则不转发
 *
 */
public final class AdListenerForwarder implements AdListener {


    @Override
    public void onShow() {
        Logger.info("广告展示成功");
        // The static field is copied to a local once, so the null check and the call use the same
        // reference even if the field is reassigned in between.
        AdListener listener = AdHub.adListener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onDataResuest() {
        Logger.info("广告请求成功");
        AdListener listener = AdHub.adListener;
        if (listener != null) {
            listener.onDataResuest();
        }
    }

    @Override
    public void onClose() {
        Logger.info("广告关闭成功");
        AdListener listener = AdHub.adListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onClick() {
        Logger.info("广告点击成果");
        AdListener listener = AdHub.adListener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger.info("错误码:" + code + "(" + msg + ")");
        AdListener listener = AdHub.adListener;
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

}
