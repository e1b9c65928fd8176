package adsdk.ad;

import cymezo.listener.AdListener;
import cymezo.plugin.CloseListener;

/**
 * The base of a banner plugin: an ad plugin that the game can close.
 */
public abstract class AdCloseListener extends app.ad.AdListener implements CloseListener {
    /**
     * Gives the plugin the listener that it reports its ad events to.
     */
    public abstract void onInit(AdListener listener);
}
