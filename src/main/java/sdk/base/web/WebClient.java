package sdk.base.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cymezo.util.Logger;

/**
 * Keeps web and file pages in the view and hands any other link to the app that opens it.
 */
public class WebClient extends WebViewClient {
    public final Activity activity;

    public WebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // Returning false lets the WebView load these schemes itself.
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            // Any other scheme goes to whatever app handles it. With none, the link is logged and
            // dropped.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger.warn("无法打开链接：" + uri);
        }
        // True in both cases, so the WebView never loads such a link itself.
        return true;
    }
}
