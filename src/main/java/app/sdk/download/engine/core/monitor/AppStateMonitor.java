/*
 * Counts started activities through the lifecycle callbacks it gets once registered with the
 * application. A count above zero means foreground. Each move from zero to one calls onForeground
 * on the current listeners. Listeners stay until removed, so one meant to fire once must remove
 * itself, as the delayed check does.
 */
package app.sdk.download.engine.core.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows whether one of the app's activities is started, and tells the listeners when the app
 * comes to the foreground.
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public static final class Holder {
        public static final AppStateMonitor INSTANCE = new AppStateMonitor();
    }

    public interface StateListener {
        default void onForeground() {
        }
    }

    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    public int startedActivities;

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count, so only the first start fires: going from 0 to 1
        // notifies, going from 1 to 2 does not.
        if (startedActivities++ == 0) {
            for (StateListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at zero keeps a stop without a matching start from driving the count negative.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
