/*
 * Holds one shared listener map keyed by download id; getInstance returns that same object for any
 * context, and getDownloadListener gives null for an id without a listener.
 */
package app.sdk.download.engine.core.manager;

import android.content.Context;

import app.sdk.download.engine.core.depend.DownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners of the downloads, by download id.
 */
public final class DownloadManager {

    public static final DownloadManager instance = new DownloadManager();

    public final Map<Integer, DownloadListener> listeners = new ConcurrentHashMap<>();

    public static DownloadManager getInstance(Context context) {
        return instance;
    }

    public DownloadListener getDownloadListener(int id) {
        return listeners.get(id);
    }
}
