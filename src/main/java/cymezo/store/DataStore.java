/*
 * Everything here is static, and initPreferences must run before any read or save, because
 * preferences stays null until then. prepare fills payOrders from the JSON array stored under
 * payOrders, and each change through addOrder or setStatus rewrites that whole array. Orders with
 * status 0 or 2 count as pending, markOrderDelivered sets 1 and markOrderInvalid sets 3.
 */
package cymezo.store;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import adsdk.ad.SdkInitBase;

import app.data.AdRegistry;

import cymezo.order.PayOrderData;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's saved values and the app's payment orders, kept in one preferences file.
 */
public class DataStore {

    public static final String FILE = "cymezo_data";
    /**
     * Null until initPreferences runs; every getter and saver below dereferences it.
     */
    public static SharedPreferences preferences;
    public static DataStore instance;
    /**
     * Insertion order is kept, oldest first, which findPendingOrder relies on when it scans from
     * the end.
     */
    public static final ArrayList<PayOrderData> payOrders = new ArrayList<>();
    /**
     * The plugins that the CYMEZO_SDKS setting names, name to class.
     */
    public static final Map<String, String> sdkMap = new LinkedHashMap<>();

    public static void initPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Reads CYMEZO_SDKS, a comma-separated list of name:class entries.
     */
    public static void initSdkMap() {
        // Cleared first so a second call does not keep entries the setting no longer names.
        sdkMap.clear();
        String modules = AppContext.getConfig("CYMEZO_SDKS", "");
        for (String entry : modules.split(",")) {
            String[] parts = entry.trim().split(":");
            // An entry with no colon or two colons fails this check, as does the single empty
            // entry that the empty default splits into; a repeated name replaces the class but
            // keeps its first position.
            if (parts.length == 2) {
                sdkMap.put(parts[0].trim(), parts[1].trim());
            }
        }
    }

    /**
     * Loads the saved orders.
     */
    public static void prepare() {
        payOrders.clear();
        try {
            // A missing key reads as "[]", giving an empty list.
            JSONArray saved = new JSONArray(preferences.getString("payOrders", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                payOrders.add(PayOrderData.fromJson(saved.getJSONObject(i)));
            }
        } catch (Exception e) {
            Logger.error("订单读取失败：" + e);
        }
    }

    public static void init() {
        instance = new DataStore();
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        // Returns 0 for a missing key, so a saved 0 and no value look the same.
        return preferences.getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Tells the SDK plugins that the player passed the authentication screen.
     */
    public static void notifyAddictionInit(Activity activity) {
        // Each registered SDK is cast to SdkInitBase; anything else would throw ClassCastException
        // here.
        for (Object sdk : AdRegistry.adSdks) {
            ((SdkInitBase) sdk).onAddictionApplictionInit(activity);
        }
    }

    public static void addOrder(PayOrderData order) {
        payOrders.add(order);
        saveOrders();
    }

    /**
     * The newest order of that pay channel whose goods are not delivered yet (status 0 or 2), or null.
     */
    public static PayOrderData findPendingOrder(int channelId) {
        // Scans newest first: with orders A then B on channel 1, both status 2, B is returned.
        for (int i = payOrders.size() - 1; i >= 0; i--) {
            PayOrderData order = payOrders.get(i);
            if (order.channelId == channelId && (order.status == 0 || order.status == 2)) {
                return order;
            }
        }
        return null;
    }

    public static void markOrderDelivered(String orderId) {
        setStatus(orderId, 1);
    }

    public static void markOrderInvalid(String orderId) {
        setStatus(orderId, 3);
    }

    public static void setStatus(String orderId, int status) {
        // Every order with that id is updated; an unknown id changes nothing, but the list is
        // still rewritten.
        for (PayOrderData order : payOrders) {
            if (order.orderId.equals(orderId)) {
                order.status = status;
            }
        }
        saveOrders();
    }

    public static void saveOrders() {
        JSONArray saved = new JSONArray();
        try {
            for (PayOrderData order : payOrders) {
                saved.put(order.toJson());
            }
        } catch (Exception e) {
            Logger.error("订单保存失败：" + e);
        }
        saveString("payOrders", saved.toString());
    }

    /**
     * One line per saved order: pay channel, order id and status.
     */
    public ArrayList<String> checkPayCode() {
        ArrayList<String> lines = new ArrayList<>();
        for (PayOrderData order : payOrders) {
            // Example line: 3:abc:0 for channel 3, order abc, status 0.
            lines.add(order.channelId + ":" + order.orderId + ":" + order.status);
        }
        return lines;
    }
}
