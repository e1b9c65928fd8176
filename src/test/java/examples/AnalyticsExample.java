/*
 * Runs a short game session through the public analytics calls and prints one line per stored
 * record, with no assertions. The calls must start with setChannel, since before it every other
 * call only logs; the printout then shows the records in the order loadEntries returns them.
 */
package examples;

import android.content.Context;

import analytics.GameEvents;
import analytics.GameProfile;
import analytics.VirtualCurrency;

import app.telemetry.core.CacheRecord;
import app.telemetry.core.FileCache;
import app.telemetry.core.StorageType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Not a test: what a game does with the analytics, then the records that the analytics stored for
 * it, as FileCache.loadEntries reads them back. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The profile, the custom event and the charge after this line are stored only because the
        // channel is set first.
        GameEvents.setChannel(context, "demo_appid", "demo");
        GameProfile.setProfile("player-1");
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("level", 3);
        GameEvents.trackEvent("level_up", data);
        // Request and success share the order id, so the success record carries the request's item
        // and amount.
        VirtualCurrency.onChargeRequest("order-1", "60钻石", 6, "CNY", 60, "wx");
        VirtualCurrency.onChargeSuccess("order-1");

        StorageType type = StorageType.DEFAULT;
        for (CacheRecord record : FileCache.getInstance().loadEntries(type, 100, type.parentFolder())) {
            JSONObject event = new JSONObject(new String(record.data, StandardCharsets.UTF_8));
            // optJSONObject gives null for a record without a data object, and that prints as
            // "null".
            System.out.println("== " + event.getString("domain") + " " + event.getString("name") + " " + event.optJSONObject("data"));
        }
    }
}
