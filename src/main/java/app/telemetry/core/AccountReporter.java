/*
 * Builds an account JSON object from a game profile and stores it in the shared ReportData holder,
 * together with a session id read from preferences. A static initializer registers the singleton
 * with TaskScheduler, so loading the class is enough to register it. reportAccount reads the
 * session key from a preference file chosen by the storage type's id. It then builds the profile
 * fields and nests level, server and an optional missionId under "custom". Any failure is logged
 * rather than thrown.
 */
package app.telemetry.core;

import android.content.Context;

import analytics.GameProfile;

import app.telemetry.bridge.SdkBridge;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AccountReporter {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public volatile static AccountReporter instance = null;

    public AccountReporter() {
    }

    public static AccountReporter getInstance() {
        if (instance == null) {
            synchronized (AccountReporter.class) {
                if (instance == null) {
                    instance = new AccountReporter();
                }
            }
        }
        return instance;
    }

    public enum Gender {
        MALE,
        FEMALE,
        UNKNOWN
    }

    // registers the reporter when the class is loaded
    static {
        // Any Throwable from creating or registering the singleton is swallowed, so a failure here
        // cannot stop the class from loading.
        try {
            TaskScheduler.getInstance().register(AccountReporter.getInstance());
        } catch (Throwable ex) {
            // ignore
        }
    }

    public void reportAccount(GameProfile profile, String missionId, StorageType type) {
        try {
            JsonHolder install = ReportData.getInstance();
            Context context = AppContextHolder.context;
            // sid stays null when there is no context or no type, and JsonHolder.put skips null
            // values, so no sessionId key is written in that case.
            String sid = null;
            if (context != null) {
                if (type != null) {
                    try {
                        // The preference file name is the fixed prefix followed by type.id, so
                        // each storage type keeps its own session key; a failed read is logged and
                        // sid stays null.
                        sid = SdkBridge.getPref(context, "TDpref_longtime" + type.id, "TDpref.session.key", null);
                    } catch (Throwable e) {
                        TDLogTool.logError(e);
                    }
                }
            }

            install.put("sessionId", sid);
            // TreeMap iterates its keys in sorted order, so the JSON object is built from the
            // fields in alphabetical key order.
            Map<String, Object> accMap = new TreeMap<String, Object>();
            accMap.put("accountId", profile.profileId);
            accMap.put("name", profile.profileName);
            // type and gender are sent as the string form of their numeric codes, not as enum
            // names.
            accMap.put("type", String.valueOf(profile.type.code));
            accMap.put("gender", String.valueOf(profile.gender.code));
            accMap.put("age", profile.age);
            Map<String, Object> gameMap = new TreeMap<String, Object>();
            gameMap.put("level", profile.userLevel);
            gameMap.put("gameServer", profile.hashedId);
            // missionId is added only when it is non-empty, so an empty or null id leaves the key
            // out of "custom".
            if (!CoreUtil.isEmpty(missionId)) {
                gameMap.put("missionId", missionId);
            }

            accMap.put("custom", new JSONObject(gameMap));
            ReportData.getInstance()
                    .put("account", new JSONObject(accMap));
        } catch (Throwable th) {

            // A null profile or a null type or gender inside it lands here and is only logged,
            // leaving earlier puts such as sessionId in place.
            TDLogTool.logError(th);
        }
    }
}
