package adsdk.ad;

import android.app.Activity;

import cymezo.util.Logger;

/**
 * The base of a plugin that starts an outside SDK once the player has passed the authentication
 * screen.
 */
public abstract class SdkInitBase {
    public Activity activity;

    /**
     * Keeps the activity for subclasses, so an override should call super.
     */
    public void onAddictionApplictionInit(Activity activity) {
        this.activity = activity;
        Logger.log(getClass().getSimpleName() + "初始化");
    }
}
