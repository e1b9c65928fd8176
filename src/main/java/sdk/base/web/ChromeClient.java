/*
 * Each title the WebView reports becomes the title of the activity given at construction, so the
 * screen follows the loaded page.
 */
package sdk.base.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title as the screen's title.
 */
public class ChromeClient extends WebChromeClient {
    public final Activity activity;

    public ChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
