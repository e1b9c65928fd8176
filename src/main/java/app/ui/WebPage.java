/*
 * Opens a URL either on its own screen, passing the url and title as intent extras, or inside a
 * PromptDialog whose message is replaced by a WebView half the screen tall.
 */
package app.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cymezo.listener.DialogCallback;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import rentebex.activitys.WebViewActivity;

/**
 * A page of the app: on its own screen, or in a prompt with two answers.
 */
public final class WebPage {

    public static void create(String url, String title) {
        Logger.info("打开页面[" + title + "]" + url);
        Intent intent = new Intent(AppContext.context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        AppContext.context.startActivity(intent);
    }

    public static PromptDialog create(String url, String title, String okText, String cancelText, DialogCallback callback) {
        Logger.info("页面对话框[" + title + "]" + url);
        // The message is empty and hidden below; the buttons call the callback just as
        // PromptDialog.showDialog sets them up.
        PromptDialog prompt = PromptDialog.showDialog(title, "", okText, cancelText, callback);
        WebView page = new WebView(AppContext.context);
        page.loadUrl(url);
        prompt.builder.messageView.setVisibility(android.view.View.GONE);
        // Index 1 places the page right after the layout's first child; its height is half the
        // display, e.g. 1200 px on a screen 2400 px tall.
        prompt.builder.bgLayout.addView(page, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (AppContext.context.getResources().getDisplayMetrics().heightPixels * 0.5)));
        return prompt;
    }
}
