package adsdk.ad;

import cymezo.listener.AdListener;

/**
 * The base of a splash plugin, which shows once at start-up and reports its close.
 */
public abstract class StartBase {
    /**
     * Gives the plugin the listener that learns when the splash closes.
     */
    public abstract void onInit(AdListener listener);
}
