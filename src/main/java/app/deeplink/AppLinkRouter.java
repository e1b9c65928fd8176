/*
 * Holds one shared router, reached through holder, whose listeners each receive every app-link
 * event in the order they registered.
 */
package app.deeplink;

import app.sdk.download.api.base.model.DeeplinkModel;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the app-link events of the download SDK to whoever registered for them.
 */
public final class AppLinkRouter {

    public static final Holder holder = new Holder();

    public static final class Holder {
        public final AppLinkRouter router = new AppLinkRouter();
    }

    public interface EventListener {
        void onEvent(String category, String event, JSONObject payload, DeeplinkModel model);
    }

    /**
     * A copy-on-write list lets listeners be added or removed while an event is being sent; each
     * send walks a snapshot.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void sendEvent(String category, String event, JSONObject payload, DeeplinkModel model) {
        for (EventListener listener : listeners) {
            listener.onEvent(category, event, payload, model);
        }
    }
}
