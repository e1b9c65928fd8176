/*
 * Runnable that checks whether the downloaded file exists at the record's save path and name,
 * tries to read its package info, then notifies both optional callbacks with status 3. The second
 * callback also gets the parsed package name. A missing file ends the run with no callback, and
 * exceptions are printed and swallowed.
 */
package download.install;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.deeplink.StatusCallback;
import app.deeplink.util.PackageParser;
import app.sdk.download.deeplink.env.SdkContext;
import downloader.callback.InstallStatusListener;
import downloader.model.DownloadRecord;

import java.io.File;

public final class PackageInstallChecker implements Runnable {

    public final DownloadRecord downloadInfo;
    public final StatusCallback listener;
    public final InstallStatusListener statusListener;

    public PackageInstallChecker(DownloadRecord downloadInfo, StatusCallback listener, InstallStatusListener statusListener) {
        this.downloadInfo = downloadInfo;
        this.listener = listener;
        this.statusListener = statusListener;
    }

    @Override
    public void run() {

        try {
            File apkFile = new File(downloadInfo.getSavePath(), downloadInfo.getName());
            if (!apkFile.exists()) return;

            Context context = SdkContext.getContext();

            String packageName = "";
            PackageInfo packageInfo = null;
            // Without a context the file is not parsed and the name stays empty, but the callbacks
            // still fire.
            if (context != null) {
                packageInfo = PackageParser.parse(downloadInfo, apkFile);
                if (packageInfo != null) {
                    packageName = packageInfo.packageName;
                }
            }

            if (listener != null) {
                int id = downloadInfo.getId();
                downloadInfo.getExtra();
                listener.onStatusChanged(id, 3);
            }
            if (statusListener != null) {
                // The package name is empty whenever parsing was skipped or returned null; the
                // last argument is always an empty string.
                statusListener.onStatus(3, downloadInfo, packageName, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
