/*
 * Once register adds it to the Application, AppContext.context follows the foreground activity: it
 * is set on creation and on each resume, and put back to the Application when the current activity
 * is destroyed.
 */
package sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * Follows the app's screens: the one in front is the SDK's current context, and each opening is
 * logged.
 */
public final class AppLifecycle implements Application.ActivityLifecycleCallbacks {

    public static final AppLifecycle instance = new AppLifecycle();
    public Application application;

    public static AppLifecycle getInstance() {
        return instance;
    }

    public void register(Application app) {
        // Registering the same Application twice is skipped, so callbacks are not delivered twice.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.info("页面[" + activity.getClass().getSimpleName() + "]");
        AppContext.context = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume covers returning to an activity created earlier, after another one had taken
        // over.
        AppContext.context = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destruction resets the context; a destroyed background
        // activity leaves it alone.
        if (AppContext.context == activity) {
            AppContext.context = application;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
