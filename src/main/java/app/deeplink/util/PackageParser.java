package app.deeplink.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.sdk.download.deeplink.env.SdkContext;

import downloader.model.DownloadRecord;

import java.io.File;

public final class PackageParser {

    /**
     * The package info of a downloaded APK, or null when it cannot be read.
     */
    public static PackageInfo parse(DownloadRecord record, File apkFile) {
        Context context = SdkContext.getContext();
        // isFile also rejects a path that is missing or is a directory.
        if (context == null || apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
