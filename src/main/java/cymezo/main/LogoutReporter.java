/*
 * Callback for the server-time request made when the activity pauses or is destroyed. It turns the
 * returned time into a logout timestamp and posts a login/logout record. The login time is the
 * owner's serverTimeOffset, which CymeZo fills from its own server-time requests.
 */
package cymezo.main;

import cymezo.core.HttpClient;
import cymezo.hub.AdHub;
import cymezo.listener.JsonCallback;
import cymezo.store.DataStore;
import cymezo.util.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link CymeZo#onPause}/{@link CymeZo#onDestroy}
 *
 */
public class LogoutReporter implements JsonCallback {

    public final CymeZo owner;

    public LogoutReporter(CymeZo owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccess(JSONObject json) {
        // 退出时间
        long logoutTime = 0;
        try {
            // Server milliseconds become seconds to match serverTimeOffset; for example, 12345
            // becomes 12.
            logoutTime = (json.getLong("data")) / 1000;
        } catch (JSONException e) {

            // 如果没有获取网络时间，使用当前客户端的时间
            long curTime = new Date().getTime();
            logoutTime = curTime / 1000;

            e.printStackTrace();
        }

        // The logged value is the seconds elapsed between the last stored server time and this
        // logout time.
        Logger.log("Authentication time:" + (logoutTime - owner.serverTimeOffset));

        // AdHub 未就绪时为2，否则为0
        int appStateType = 0;
        if (!AdHub.isReady()) {
            appStateType = 2;
        }

        // 登录时间
        long loginTime = owner.serverTimeOffset;

        String checkPiStr = DataStore.getString("checkPi");

        JsonCallback callback = new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                Logger.log("Authentication Ret:" + json.toString());
            }

            @Override
            public void onError(String err) {
                Logger.log("Authentication Error:" + err);
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("checkType", appStateType);
        // checkPi is added only when stored; CymeZo creates this reporter only after finding it
        // non-null, but the value is read again here.
        if (checkPiStr != null) {
            params.put("checkPi", checkPiStr);
        }
        params.put("loginTime", loginTime);
        params.put("logoutTime", logoutTime);
        HttpClient.postJson("third/nl/idCard/wclLoginout", params, callback);
    }

    /**
     * A failed time request sends no record.
     */
    @Override
    public void onError(String err) {

    }
}
