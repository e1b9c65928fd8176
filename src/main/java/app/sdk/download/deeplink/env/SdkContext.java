package app.sdk.download.deeplink.env;

import android.app.Application;
import android.content.Context;

import app.sdk.download.engine.core.monitor.AppStateMonitor;

/**
 * The application context that the download SDK was started with.
 */
public final class SdkContext {

    public static volatile Context context;

    /**
     * Starts the SDK on the app's context; the app's foreground state is followed from then on.
     */
    public static synchronized void setContext(Context appContext) {
        // Only the first non-null context is kept, so the lifecycle callbacks are registered once.
        if (context == null && appContext != null) {
            // The application context is an Application, so the cast below holds, and no activity
            // is kept.
            context = appContext.getApplicationContext();
            ((Application) context).registerActivityLifecycleCallbacks(AppStateMonitor.Holder.INSTANCE);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Call before any work that needs the context.
     */
    public static void ensureInitialized() {
        if (context == null) {
            throw new IllegalStateException("download SDK not started: SdkContext.setContext was not called");
        }
    }
}
