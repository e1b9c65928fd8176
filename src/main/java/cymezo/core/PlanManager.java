package cymezo.core;

import android.app.Activity;

import adsdk.ad.AdCloseListener;
import adsdk.ad.InterstitialBase;
import adsdk.ad.VideoBase;

import app.ad.AdListener;
import app.data.AdRegistry;

import cymezo.hub.AdHub;
import cymezo.plan.AdPlan;
import cymezo.plan.PlanConfig;
import cymezo.plugin.CloseListener;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import java.util.ArrayList;

/**
 * The game's ad positions (plans) from the CYMEZO_PLANS setting, entries of
 * position:kind:Plugin1|Plugin2, and the showing of the ad plugins through them.
 */
public class PlanManager {

    /**
     * Set only by init; making a PlanManager directly does not set it.
     */
    public static PlanManager instance;
    /**
     * Stays true once set, so the plugins' onInit runs at most once per process.
     */
    public static boolean pluginsStarted = false;

    public CloseListener closeListener;
    public final Plans plans = new Plans();
    public final Sequencer sequencer = new Sequencer();
    public final AdConfig adConfig = new AdConfig();

    public PlanManager() {
        // E.g. "main:video:A|B" makes position main of kind video that tries A, then B; entries
        // without exactly two colons are skipped.
        for (String entry : AppContext.getConfig("CYMEZO_PLANS", "").split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length == 3) {
                PlanConfig config = new PlanConfig(parts[1].trim());
                for (String name : parts[2].split("\\|")) {
                    config.sequence.add(name.trim());
                }
                plans.list.add(new AdPlan(parts[0].trim(), config));
            }
        }
    }

    /**
     * Reads the plans once; the ad plugins start the first time this runs with an activity in
     * front, which the app start has not yet.
     */
    public static void init() {
        if (instance == null) {
            instance = new PlanManager();
        }
        if (pluginsStarted || !(AppContext.context instanceof Activity)) {
            return;
        }
        pluginsStarted = true;
        // Each plugin gets the forwarder of its first matching type, checked in the order
        // AdCloseListener, InterstitialBase, VideoBase; a plugin matching none is logged but not
        // started.
        for (Object plugin : AdRegistry.adPlatforms) {
            Logger.info("广告插件启动[" + AdRegistry.names.get(plugin) + "]");
            if (plugin instanceof AdCloseListener) {
                ((AdCloseListener) plugin).onInit(AdHub.bannerForwarder);
            } else if (plugin instanceof InterstitialBase) {
                ((InterstitialBase) plugin).onInit(AdHub.adForwarder);
            } else if (plugin instanceof VideoBase) {
                ((VideoBase) plugin).onInit(AdHub.rewardForwarder);
            }
        }
    }

    public static class Plans {
        public final ArrayList<AdPlan> list = new ArrayList<>();

        /**
         * The first plan with that id; later duplicates are never found.
         */
        public AdPlan find(String id) {
            for (AdPlan plan : list) {
                if (plan.id.equals(id)) {
                    return plan;
                }
            }
            return null;
        }
    }

    /**
     * The plugin that a position of one kind would show: the first loaded one of its sequence,
     * else the first one; null when no such position.
     */
    public class Sequencer {
        public String pick(String position, String type) {
            AdPlan plan = plans.find(position);
            // A position asked for with the wrong kind counts as missing.
            if (plan == null || !plan.config.type.equals(type) || plan.config.sequence.isEmpty()) {
                return null;
            }
            for (String name : plan.config.sequence) {
                AdListener ad = (AdListener) AdRegistry.getAd(name);
                // isLoaded may return null; only TRUE counts as loaded.
                if (ad != null && Boolean.TRUE.equals(ad.isLoaded())) {
                    return name;
                }
            }
            // Falls back to the first plugin even when none is loaded, so the caller may get one
            // that is not ready.
            return plan.config.sequence.get(0);
        }

        public String getAdSequenceResult(String position) {
            return pick(position, "ad");
        }

        public String getVideoSequenceResult(String position) {
            return pick(position, "video");
        }

        public String getBannerSequenceResult(String position) {
            return pick(position, "banner");
        }
    }

    public class AdConfig {
        /**
         * One line per position: its id, kind and state.
         */
        public ArrayList<String> checkAdTag() {
            ArrayList<String> lines = new ArrayList<>();
            for (AdPlan plan : plans.list) {
                lines.add(plan.id + "[" + plan.config.type + "] 状态：" + plan.state);
            }
            return lines;
        }

        /**
         * One line per position: its id and the plugins it tries.
         */
        public ArrayList<String> getAdParams() {
            ArrayList<String> lines = new ArrayList<>();
            for (AdPlan plan : plans.list) {
                lines.add(plan.id + "=" + plan.config.sequence);
            }
            return lines;
        }
    }

    /**
     * Shows the position's ad of that kind; a banner becomes the one that closeAd closes.
     */
    public void show(String position, String type) {
        AdPlan plan = plans.find(position);
        // A closed position (state 1) shows nothing.
        if (plan == null || plan.state != 0) {
            Logger.warn("广告位不可用：" + position);
            return;
        }
        AdListener ad = adOf(position, type);
        if (ad == null) {
            Logger.warn("广告位没有" + type + "广告：" + position);
            return;
        }
        // Only ads that implement CloseListener replace the remembered one; others leave the
        // previous one in place.
        if (ad instanceof CloseListener) {
            closeListener = (CloseListener) ad;
        }
        ad.onShow();
    }

    public boolean isAvailable(String position) {
        AdPlan plan = plans.find(position);
        if (plan == null || plan.state != 0) {
            return false;
        }
        // Uses the position's own kind, so a kind mismatch cannot make it miss.
        AdListener ad = adOf(position, plan.config.type);
        // True only if the picked plugin reports loaded; the fallback to an unloaded first plugin
        // gives false here.
        return ad != null && Boolean.TRUE.equals(ad.isLoaded());
    }

    /**
     * The ad plugin that the sequencer picks for the position, or null.
     */
    public AdListener adOf(String position, String type) {
        String name = sequencer.pick(position, type);
        return name == null ? null : (AdListener) AdRegistry.getAd(name);
    }
}
