package adsdk.ad;

import cymezo.listener.AdListener;

/**
 * The base of an interstitial plugin.
 */
public abstract class InterstitialBase extends app.ad.AdListener {
    /**
     * Gives the plugin the listener that it reports its ad events to.
     */
    public abstract void onInit(AdListener listener);
}
