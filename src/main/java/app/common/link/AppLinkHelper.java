/*
 * Decides whether a download's app link may be used, and reports each attempt to open one. The
 * four report methods only pick an event name and call report, which writes the link source and,
 * on failure, the error fields into the caller's JSON. It then hands that JSON to the listeners of
 * the shared router. The skip check reads the per-download settings.
 */
package app.common.link;

import app.deeplink.AppLinkRouter;
import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.deeplink.env.OpenResult;
import app.sdk.download.deeplink.util.AppUtils;
import app.sdk.download.engine.core.setting.DownloadSettings;

import org.json.JSONObject;

/**
 * The checks and reports around opening a download's app link.
 */
public final class AppLinkHelper {

    /**
     * A model is skipped when there is none or its download's settings turn app links off.
     */
    public static boolean shouldSkip(DownloadModel model) {
        // The null check comes first, so a missing model never reaches downloadId; an id without
        // that setting reads the default 0, so links stay on.
        return model == null || DownloadSettings.obtain(model.downloadId).optInt("disable_app_link", 0) == 1;
    }

    public static void reportUrlOpened(String source, JSONObject json, DownloadModel model) {
        report("deeplink_url_open", source, null, json, model);
    }

    public static void reportUrlOpenFailure(String source, OpenResult result, JSONObject json, DownloadModel model) {
        report("deeplink_url_open_fail", source, result, json, model);
    }

    public static void reportPackageOpened(String source, JSONObject json, DownloadModel model) {
        report("deeplink_app_open", source, null, json, model);
    }

    public static void reportPackageOpenFailure(String source, OpenResult result, JSONObject json, DownloadModel model) {
        report("deeplink_app_open_fail", source, result, json, model);
    }

    /**
     * The caller's JSON is changed in place, so removing the error keys on success keeps a reused
     * object from carrying an earlier failure's fields.
     */
    public static void report(String event, String source, OpenResult result, JSONObject json, DownloadModel model) {
        AppUtils.putJson(json, "link_source", source);
        if (result != null) {
            AppUtils.putJson(json, "error_code", result.type);
            AppUtils.putJson(json, "error_msg", result.message);
        } else {
            json.remove("error_code");
            json.remove("error_msg");
        }
        AppLinkRouter.holder.router.sendEvent(null, event, json, model);
    }
}
