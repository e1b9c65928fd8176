/*
 * Holds the allowed login names and the splash ad built from its duration. init seeds both from
 * the settings and needs CymeZo.policyManager to exist; load later replaces them from the server's
 * answer and passes any config object on to CymeZo.configStore.
 */
package cymezo.core;

import common.keys.KeyHelper;

import cymezo.listener.JsonCallback;
import cymezo.main.CymeZo;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import sdk.ad.SplashAd;

/**
 * The SDK's policies: which login ways are allowed and how long the start-up splash shows. They
 * start from the settings (CYMEZO_LOGIN_POLICY, CYMEZO_SPLASH_TIME) and the server's policy
 * answer replaces them, with its config values.
 */
public class PolicyManager {

    /**
     * Empty until init, and an empty policy allows no name.
     */
    public static Policy loginPolicy = new Policy("");

    public SplashAd splashAd;

    public static class Policy {
        public final Set<String> allowed = new HashSet<>();

        /**
         * Splits on commas, trims each name and drops blanks, with duplicates collapsing; " a,
         * ,b,a" gives {a, b}.
         */
        public Policy(String names) {
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    allowed.add(name.trim());
                }
            }
        }

        /**
         * An exact, case-sensitive match.
         */
        public boolean isAllowed(String name) {
            return allowed.contains(name);
        }
    }

    public static void init() {
        loginPolicy = new Policy(AppContext.getConfig("CYMEZO_LOGIN_POLICY", ""));
        CymeZo.policyManager.setSplash(AppContext.getConfig("CYMEZO_SPLASH_TIME", "0"));
    }

    /**
     * Text that is not a number, zero or a negative value leaves no splash, so "abc" makes
     * getSplashAd return null while "3000" builds SplashAd(3000).
     */
    public void setSplash(String millis) {
        long duration = 0;
        try {
            duration = Long.parseLong(millis);
        } catch (NumberFormatException ignored) {
        }
        splashAd = duration > 0 ? new SplashAd(duration) : null;
    }

    public SplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * Asks the server for the policies; its data holds login, splash and config.
     */
    public void load() {
        HttpClient.request("cymezo/api/getPolicy", new HashMap<String, String>(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    // An answer without a data object changes nothing.
                    return;
                }
                // A missing login key keeps the current names by joining them back, while an empty
                // login string allows none.
                loginPolicy = new Policy(data.optString("login", String.join(",", loginPolicy.allowed)));
                // The splash changes only when the key is present, and a present value that is not
                // a number removes it.
                if (data.has("splash")) {
                    setSplash(data.optString("splash"));
                }
                JSONObject config = data.optJSONObject("config");
                if (config != null) {
                    CymeZo.configStore.load(config);
                }
                Logger.info("策略[" + data + "]");
            }

            @Override
            public void onError(String err) {
                // On failure the earlier policies stay in force.
                Logger.warn("策略获取失败：" + err);
            }
        }, KeyHelper.appKey);
    }
}
