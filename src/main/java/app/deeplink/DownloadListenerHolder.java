/*
 * Keeps one listener object so it can be registered as an app-state listener; it adds no behavior
 * of its own.
 */
package app.deeplink;

import app.sdk.download.engine.core.monitor.AppStateMonitor;

public class DownloadListenerHolder implements AppStateMonitor.StateListener {
    public final com.bytedance.sdk.openadsdk.downloadnew.a.a.a_2 listener;

    public DownloadListenerHolder(com.bytedance.sdk.openadsdk.downloadnew.a.a.a_2 listener) {
        this.listener = listener;
    }

}
