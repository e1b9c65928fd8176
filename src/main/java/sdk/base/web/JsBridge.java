package sdk.base.web;

import android.app.Activity;

/**
 * The object that a page sees as window.cymezo, with the page's activity.
 */
public class JsBridge {
    /**
     * The activity hosting the page that this bridge serves.
     */
    public final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
