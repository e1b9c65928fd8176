package cymezo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import app.data.AdRegistry;

import common.keys.KeyHelper;

import cymezo.core.HttpClient;
import cymezo.listener.AuthenticationListener;
import cymezo.listener.JsonCallback;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * The SDK's view of the app: the current context (the foreground activity once there is one), the
 * settings from the manifest's meta-data, and the device facts that the SDK logs.
 */
public final class AppContext {

    /**
     * AppLifecycle replaces this with the foreground activity. When that activity is destroyed, it
     * falls back to the Application.
     */
    public static Context context;
    public static AuthenticationListener authListener;

    public static Context getAppContext() {
        return context;
    }

    public static void setContext(Context newContext) {
        context = newContext;
    }

    public static void attachActivity(Activity activity) {
        context = activity;
    }

    /**
     * Keeps the listener of the authentication screen and runs it once the screen is created.
     */
    public static void setAuthenticationCallback(final AuthenticationListener listener) {
        // The listener is posted to the main looper rather than run inline, so onSuccess comes on
        // a later main-loop turn, after this call returns.
        authListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /**
     * The settings: the manifest's meta-data, empty when there is none.
     */
    public static Bundle getSettings() {
        try {
            // Any lookup failure gives an empty Bundle, so missing settings read as absent instead
            // of throwing.
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? new Bundle() : meta;
        } catch (Exception e) {
            return new Bundle();
        }
    }

    /**
     * A setting: the manifest's meta-data value under that key, as text, or null.
     */
    public static String getConfig(String key) {
        Object value = getSettings().get(key);
        // Non-text meta-data comes back as text, e.g. an integer 5 as "5".
        return value == null ? null : String.valueOf(value);
    }

    public static String getConfig(String key, String def) {
        String value = getConfig(key);
        return value == null ? def : value;
    }

    public static String getAppKey() {
        return getConfig("KENG_APPKEY", "");
    }

    public static void showToast(String text) {
        Logger.info("提示：" + text);
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Asks the server for its time; the answer's data is the time in milliseconds.
     */
    public static void requestServerTime(JsonCallback callback) {
        HttpClient.request("cymezo/api/getServerTime", new HashMap<String, String>(), callback, KeyHelper.appKey);
    }

    public static void startActivityByName(String className) {
        try {
            Intent intent = new Intent(context, Class.forName(className));
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Logger.error("页面不存在：" + className);
        }
    }

    /**
     * Closes every activity of the app and ends its process.
     */
    public static void exitGame() {
        Logger.info("退出游戏");
        // finishAffinity is only possible from an activity. The process is killed either way.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static int getVersionCode() {
        try {
            // Gives 0 when the package info cannot be read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppSha1() {
        return signatureDigest("SHA1");
    }

    public static String getAppSha256() {
        return signatureDigest("SHA256");
    }

    /**
     * The digest of the app's signing certificate as colon-separated hex, or "" when unsigned.
     */
    public static String signatureDigest(String algorithm) {
        try {
            // Only the first signature is digested.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every byte but the first, e.g. bytes 0x0A, 0xFF give
                // "0A:FF".
                hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // An unknown algorithm name also ends here and gives "".
            return "";
        }
    }

    public static String getNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Gives the fixed text when there is no connected network; otherwise gives the network's
        // type name.
        return info == null || !info.isConnected() ? "无网络" : info.getTypeName();
    }

    /**
     * Gives null when no running process has that pid or the manager is unavailable.
     */
    public static String getProcessName(Context ctx, int pid) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The ad SDK plugins that were loaded, for the debug panel.
     */
    public static String getInitAdInfo() {
        return "广告SDK：" + AdRegistry.collectNames(AdRegistry.adSdks);
    }

    public static String getUserId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Where an APK downloaded from the url is kept: the app's download folder, under the url's
     * last path part.
     */
    public static String getFilePath(String url) {
        // A url whose path ends in /a/game.apk gives game.apk. A url with no path segment gives
        // download.apk.
        String name = Uri.parse(url).getLastPathSegment();
        // The external files folder is null when that storage is unavailable, and the internal
        // files folder is used instead.
        File folder = context.getExternalFilesDir("download");
        if (folder == null) {
            folder = new File(context.getFilesDir(), "download");
        }
        return new File(folder, name == null ? "download.apk" : name).getAbsolutePath();
    }

    public static boolean hasFile(String url) {
        // ApkInstaller writes to path.part and renames it at the end, so a file it leaves at this
        // path is complete.
        return new File(getFilePath(url)).exists();
    }

    public static void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Logger.info("安装：" + path);
        // The intent carries NEW_TASK because context may be the Application.
        context.startActivity(intent);
    }
}
