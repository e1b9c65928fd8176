/*
 * Forwards authentication success and failure to AdHub.authListener, read at each call, after
 * logging; with no listener set, only the log line is written. CymeZo.initComponents installs an
 * instance as AdHub.generalForwarder.
 */
package cymezo.main;

import cymezo.hub.AdHub;
import cymezo.listener.AuthenticationListener;
import cymezo.util.Logger;

/**
 * 通用回调转发器。
 * 将回调转发到 AdHub 中设置的通用回调，
 * 若回调为空则不转发
 *
 */
public final class GeneralCallbackForwarder implements AuthenticationListener {


    @Override
    public void onSuccess() {
        Logger.info("通用回调：成功");
        AuthenticationListener listener = AdHub.authListener;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger.info("通用回调：失败：" + code + "(" + msg + ")");
        AuthenticationListener listener = AdHub.authListener;
        if (listener != null) {
            listener.onError(code, msg);
        }
    }



}
