package sdk.base.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cymezo.util.AppContext;

/**
 * What a page may call as window.cymezo: close the page, or show a short message.
 */
public class JsBridge {
    public final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void toast(String text) {
        AppContext.showToast(text);
    }
}
