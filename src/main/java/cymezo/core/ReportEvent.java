package cymezo.core;

import cymezo.listener.JsonCallback;
import cymezo.store.DataStore;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.json.JSONObject;

/**
 * The answer to the daily launch report: once the server took it, today is saved as reported and
 * later launches report as updates.
 */
public class ReportEvent implements JsonCallback {
    public final String day;

    public ReportEvent(String day) {
        this.day = day;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.info("[上报成功]" + json);
        // Stored under a name that includes the app key, so each app key keeps its own day; it is
        // saved only on success.
        DataStore.saveString("old_day_" + AppContext.getAppKey(), day);
        DataStore.saveString("sdk_new", "1");
    }

    @Override
    public void onError(String err) {
        Logger.warn("[上报失败]" + err);
    }
}
