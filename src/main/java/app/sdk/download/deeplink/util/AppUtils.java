/*
 * Small helpers for the app-link code: JSON writes that swallow errors, and a generic open-failure
 * event sent with empty data and no model. They also build a launch intent for a package and bring
 * the app's task forward.
 */
package app.sdk.download.deeplink.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.deeplink.AppLinkRouter;
import app.sdk.download.deeplink.env.SdkContext;

import org.json.JSONObject;

import java.util.List;

public final class AppUtils {

    /**
     * Any exception from put is dropped, so a value JSON rejects, such as NaN, simply leaves the
     * key unset.
     */
    public static void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public static void reportOpenFailure() {
        AppLinkRouter.holder.router.sendEvent(null, "deeplink_open_fail", new JSONObject(), null);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets the intent be started from a non-activity context, as openByPackage
            // does.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Moves the app's own task to the front.
     */
    public static void bringAppToForeground() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager == null ? null : manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            // Only the first task from getAppTasks is moved; with no service or no tasks nothing
            // happens.
            tasks.get(0).moveToFront();
        }
    }
}
