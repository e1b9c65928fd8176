package sdk.util;

import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Installs an APK once its download is done.
 */
public class DownloadCallback {

    /**
     * Runs on the main thread when ApkInstaller calls it. A subclass can override either step.
     */
    public void onFinished(String path) {
        AppContext.installApk(path);
    }

    public void onFailed(String url, String error) {
        Logger.error("下载失败：" + url + " " + error);
        AppContext.showToast("下载失败");
    }
}
