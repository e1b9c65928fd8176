/*
 * Sets up the game's analytics. ensureInit fills the shared app context and the single agent.
 * setChannel records the app and channel ids on every valid call, but starts a session and the
 * device-id loading only once. onCharge packs a charge into JSON for the agent. Preferences are
 * plain strings in private files.
 */
package app.telemetry.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import analytics.VirtualCurrency;

import app.telemetry.core.AppContextHolder;
import app.telemetry.core.CoreUtil;
import app.telemetry.core.GameAgent;
import app.telemetry.core.InitLatch;
import app.telemetry.core.Logger;
import app.telemetry.core.OaidLoader;
import app.telemetry.core.StorageType;
import app.telemetry.core.TDLogTool;
import app.telemetry.core.TaskScheduler;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * What the game-facing classes call: the start of the analytics, the one agent, preferences and the
 * charge reports.
 */
public final class SdkBridge {

    public static volatile GameAgent agent;

    public static synchronized void ensureInit(Context context) {
        // Only the first non-null context is kept, and as the application context, so no activity
        // is held.
        if (AppContextHolder.context == null && context != null) {
            AppContextHolder.context = context.getApplicationContext();
        }
        if (agent == null) {
            agent = new GameAgent();
        }
    }

    /**
     * Starts the analytics once: a new session, then the device ids read in the background.
     */
    public static synchronized void setChannel(Context context, String appId, String channelId, StorageType type) {
        if (context == null || CoreUtil.isEmpty(appId)) {
            Logger.log("GameEvents.setChannel()#context or appId is null, please check it.", Log.ERROR);
            return;
        }
        ensureInit(context);
        GameAgent gameAgent = agent;
        gameAgent.appId = appId;
        // The ids are set before the initialized check, so a later call still changes them after
        // start-up.
        gameAgent.channelId = channelId == null ? "" : channelId;
        if (GameAgent.initialized) {
            return;
        }
        // A new random session key is stored in a file named per storage type, e.g. an id of 1
        // gives "TDpref_longtime1".
        putPref(AppContextHolder.context, "TDpref_longtime" + type.id, "TDpref.session.key", UUID.randomUUID().toString());
        GameAgent.initialized = true;
        Logger.log("GameEvents.setChannel()#appId:" + appId + " channelId:" + channelId, Log.INFO);
        TaskScheduler.getInstance().execute(new OaidLoader(new InitLatch(), AppContextHolder.context));
    }

    public static String getPref(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putPref(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply writes to disk in the background; reads in this process see the value at once.
        editor.apply();
    }

    /**
     * The MD5 of the id in hex, so the id itself is not reported.
     */
    public static String hashId(String id) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((id == null ? "" : id).getBytes(StandardCharsets.UTF_8));
            // The unsigned digest is padded to 32 hex digits, so a hash starting with zero bytes
            // keeps its full length; a null id is hashed as an empty one.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Throwable e) {
            return "";
        }
    }

    public static void onCharge(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType, VirtualCurrency.ChargeStatus status, StorageType type) {
        try {
            // An agent is created here even if setChannel never ran.
            ensureInit(AppContextHolder.context);
            JSONObject data = new JSONObject();
            data.put("orderId", orderId);
            data.put("iapId", iapId);
            data.put("currencyAmount", currencyAmount);
            data.put("currencyType", currencyType);
            data.put("virtualCurrencyAmount", virtualCurrencyAmount);
            data.put("paymentType", paymentType);
            data.put("status", status.code);
            // status.name() is the event label and status.code goes into the data; any failure,
            // including a null status, is logged, not thrown.
            agent.report("iap", status.name(), data, type);
        } catch (Throwable e) {
            TDLogTool.logError(e);
        }
    }
}
