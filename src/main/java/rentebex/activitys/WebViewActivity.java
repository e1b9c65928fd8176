/*
 * Shows a web page in a full-screen WebView, with the URL and an optional background color taken
 * from the launching Intent. The page gets a JsBridge, JavaScript, DOM storage and custom chrome
 * and page clients. When a download URL contains ".apk", the page installs a local copy or starts
 * an ApkInstaller download, then closes. The back image button reports success to
 * AppContext.authListener before closing, while the hardware back key just closes.
 */
package rentebex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import lib.download.ApkInstaller;

import app.dialog.BaseActivity;
import sdk.base.web.ChromeClient;
import sdk.base.web.JsBridge;
import sdk.base.web.WebClient;
import cymezo.util.AppContext;
import sdk.util.DownloadCallback;
import cymezo.util.Logger;

import rentebex.baseframe.cymezo.R;

public class WebViewActivity extends BaseActivity {
    public WebView wv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentebex_web_view);
        wv = (WebView) findViewById(R.id.v_a_e_web);
        JsBridge jsExec = new JsBridge(this);
        // Page scripts reach the JsBridge object under the global name "cymezo".
        wv.addJavascriptInterface(jsExec, "cymezo");
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);//缩放
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebChromeClient(new ChromeClient(this));
        wv.setWebViewClient(new WebClient(this));
        // Pages loaded from file URLs may not read content from other origins.
        wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger.info("下载事件：" + url);
                // A plain substring test, so "/a.apk?x=1" matches; downloads without ".apk" are
                // ignored and the page stays open.
                if (url.indexOf(".apk") != -1) {
                    AppContext.showToast("正在下载...");

                    // 未下载完成时才处理
                    if (!ApkInstaller.instance.isDownloaded(url)) {
                        // 本地已有文件时直接安装
                        if (AppContext.hasFile(url)) {
                            // A file already stored locally for this URL is installed directly
                            // instead of being downloaded again.
                            AppContext.installApk(AppContext.getFilePath(url));
                        } else {
                            // 否则开始下载
                            ApkInstaller.instance.
                                    download(url).
                                    start(new DownloadCallback());
                        }
                    }

                    // The page closes after every ".apk" download event, even when isDownloaded
                    // was true and nothing new was started.
                    finish();
                }
            }
        });
        Intent in = getIntent();
        // The default 0 is never used, because the extra is read only when present; without it the
        // background is transparent so the layout shows through.
        if (in.hasExtra("color")) {
            wv.setBackgroundColor(in.getIntExtra("color", 0));
        } else {
            wv.setBackgroundColor(Color.TRANSPARENT);
        }
        wv.loadUrl(in.getStringExtra("url"));

        findViewById(R.id.v_a_e_backImgBtn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The success callback fires only from this button and only when a
                        // listener is registered; the hardware back key at onKeyDown closes the
                        // page without it.
                        if (AppContext.authListener != null) {
                            AppContext.authListener.onSuccess();
                        }
                        finish();
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it closes the activity instead of moving back through
        // the WebView's history.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
