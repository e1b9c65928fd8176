/*
 * Opens a download's target app in two ways. Each way reports its outcome as an OpenResult whose
 * type tells which path ran and whether it worked. appendModelInfo adds the model's id, package
 * and link to a report's JSON.
 */
package app.sdk.download.deeplink.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.deeplink.env.OpenResult;
import app.sdk.download.deeplink.env.SdkContext;

import org.json.JSONObject;

public final class AppOpenHelper {

    public static void appendModelInfo(JSONObject json, DownloadModel model) {
        AppUtils.putJson(json, "download_id", model.downloadId);
        AppUtils.putJson(json, "package_name", model.packageName);
        AppUtils.putJson(json, "open_url", model.openUrl);
    }

    public static OpenResult openByUrl(String url, DownloadModel model) {
        Context context = SdkContext.getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return new OpenResult(2, "no url");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because the stored context is the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a package name the link is limited to that app, so another app that handles the
        // same link is never chosen.
        if (!TextUtils.isEmpty(model.packageName)) {
            intent.setPackage(model.packageName);
        }
        // Checking for a handler first turns the no-handler case into a plain type 2 result with
        // the url in its message.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return new OpenResult(2, "no activity for " + url);
        }
        try {
            context.startActivity(intent);
            return new OpenResult(1, null);
        } catch (Exception e) {
            // Any exception from the launch becomes a type 2 result carrying the exception's text.
            return new OpenResult(2, String.valueOf(e));
        }
    }

    public static OpenResult openByPackage(Context context, String packageName, DownloadModel model) {
        Intent intent = AppUtils.getLaunchIntent(context, packageName);
        if (intent == null) {
            return new OpenResult(4, "no launch intent for " + packageName);
        }
        try {
            context.startActivity(intent);
            return new OpenResult(3, null);
        } catch (Exception e) {
            return new OpenResult(4, String.valueOf(e));
        }
    }
}
