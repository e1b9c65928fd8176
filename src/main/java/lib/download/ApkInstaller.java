/*
 * Queues each download on one background thread, copies the url into a .part file beside the path
 * AppContext.getFilePath gives, renames it into place, and reports to the DownloadCallback on the
 * main thread. Urls that finish go into an in-memory set that isDownloaded reads. getInstance
 * creates the shared instance on its first call.
 */
package lib.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cymezo.util.AppContext;
import cymezo.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.util.DownloadCallback;

/**
 * Downloads APKs in the background to where AppContext.getFilePath puts them, and remembers which
 * urls are done.
 */
public final class ApkInstaller {

    public static ApkInstaller instance;

    public Context context;
    public final Set<String> downloaded = ConcurrentHashMap.newKeySet();
    /**
     * One thread, so downloads run one at a time in the order start was called.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ApkInstaller getInstance() {
        if (instance == null) {
            instance = new ApkInstaller();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isDownloaded(String url) {
        return downloaded.contains(url);
    }

    public Task download(String url) {
        return new Task(url);
    }

    public class Task {
        public final String url;

        public Task(String url) {
            this.url = url;
        }

        public void start(final DownloadCallback callback) {
            // The target path is fixed on the caller's thread, from AppContext's current context.
            final String path = AppContext.getFilePath(url);
            final Handler main = new Handler(Looper.getMainLooper());
            Logger.info("开始下载：" + url);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    File target = new File(path);
                    // Writing to a .part file first means the target path only appears once the
                    // copy is complete, so hasFile does not see half a file.
                    File part = new File(path + ".part");
                    String error = null;
                    try {
                        target.getParentFile().mkdirs();
                        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            // read returns -1 at the end of the stream, which ends the loop.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        if (!part.renameTo(target)) {
                            error = "cannot save " + target;
                        }
                    } catch (Exception e) {
                        error = String.valueOf(e);
                    }
                    final String failure = error;
                    // Results are posted to the main looper, so onFinished and onFailed run on the
                    // main thread.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) {
                                // The url is recorded before the callback, so isDownloaded is
                                // already true inside onFinished.
                                downloaded.add(url);
                                callback.onFinished(path);
                            } else {
                                callback.onFailed(url, failure);
                            }
                        }
                    });
                }
            });
        }
    }
}
