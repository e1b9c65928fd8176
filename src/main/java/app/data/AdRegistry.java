package app.data;

import adsdk.ad.SdkInitBase;
import adsdk.ad.StartBase;

import app.sdk.SdkRegistry;

import cymezo.login.LoginState;
import cymezo.plugin.LoginPlugin;
import cymezo.plugin.NativeAd;
import cymezo.util.Logger;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plugins that the SDK created, by kind, each under the name that the settings give it.
 */
public final class AdRegistry {

    /** ad plugins: banners, interstitials and videos */
    public static final ArrayList<Object> adPlatforms = new ArrayList<>();
    /** splash plugins */
    public static final ArrayList<Object> adChannels = new ArrayList<>();
    /** native ad plugins */
    public static final ArrayList<Object> adPlugins = new ArrayList<>();
    /** plugins that start an outside SDK after authentication */
    public static final ArrayList<Object> adSdks = new ArrayList<>();
    /** every plugin, pay channels included, with its name */
    public static final Map<Object, String> names = new IdentityHashMap<>();

    public static LoginState loginState;
    public static NativeAd nativeAd;

    /**
     * Only the first matching kind applies, so an SdkInitBase that is also an ad is never in
     * adPlatforms.
     */
    public static void register(String name, Object plugin) {
        // Keyed by identity, so two equal but distinct plugins keep their own names.
        names.put(plugin, name);
        if (plugin instanceof SdkInitBase) {
            adSdks.add(plugin);
        } else if (plugin instanceof StartBase) {
            adChannels.add(plugin);
        } else if (plugin instanceof app.ad.AdListener) {
            adPlatforms.add(plugin);
        } else if (plugin instanceof NativeAd) {
            adPlugins.add(plugin);
        } else {
            SdkRegistry.sdks.add(plugin);
        }
        // This check is independent of the kind above, so a plugin of any kind can also be a login
        // listener.
        if (plugin instanceof LoginPlugin) {
            PaymentManager.payListeners.add((LoginPlugin) plugin);
        }
        // If several plugins are LoginStates, the last one registered wins.
        if (plugin instanceof LoginState) {
            loginState = (LoginState) plugin;
        }
    }

    /**
     * The ad plugin registered under that name, or null.
     */
    public static Object getAd(String name) {
        // name must be non-null. Only ad plugins are searched, so a splash or native plugin's name
        // gives null.
        for (Object plugin : adPlatforms) {
            if (name.equals(names.get(plugin))) {
                return plugin;
            }
        }
        return null;
    }

    public static ArrayList<String> collectNames(List<?> plugins) {
        ArrayList<String> found = new ArrayList<>();
        for (Object plugin : plugins) {
            String name = names.get(plugin);
            // Falls back to the class name for a plugin that was never given a name.
            found.add(name != null ? name : plugin.getClass().getSimpleName());
        }
        return found;
    }

    /**
     * Logs an error of the SDK with where it happened and how serious it is.
     */
    public static void reportError(String title, String msg, String solution, String scene, int level) {
        // Logs only. Nothing is thrown or reported elsewhere.
        Logger.error("[" + scene + "]" + title + "：" + msg + "（解决方法：" + solution + "，级别：" + level + "）");
    }
}
