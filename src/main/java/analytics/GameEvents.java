/*
 * Sends named events, with an optional data map, to SdkBridge.agent once the bridge is initialized
 * with AppContextHolder's context. Channel settings go straight to SdkBridge.
 */
package analytics;

import android.content.Context;

import app.telemetry.bridge.SdkBridge;
import app.telemetry.core.AppContextHolder;
import app.telemetry.core.StorageType;

import java.util.Map;

public final class GameEvents {

    public GameEvents() {
    }

    public static void trackEvent(String eventId, Map<String, Object> eventData) {
        Context context = AppContextHolder.context;

        // Any Throwable from init or sending is printed and swallowed, so a tracking failure never
        // reaches the caller.
        try {
            SdkBridge.ensureInit(context);
            SdkBridge.agent.onEvent(context, eventId, null, eventData, StorageType.DEFAULT);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static synchronized void setChannel(Context context, String appid, String channelId) {
        SdkBridge.setChannel(context, appid, channelId, StorageType.DEFAULT);
    }

    public static void onEvent(String eventId) {
        trackEvent(eventId, null);
    }
}
