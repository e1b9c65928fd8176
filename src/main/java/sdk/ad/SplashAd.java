/*
 * show covers the current activity with a full-screen text page; after duration milliseconds the
 * page is removed and the callback's onClose runs, both on the main thread.
 */
package sdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cymezo.listener.OrderCallback;
import cymezo.util.AppContext;
import cymezo.util.Logger;

/**
 * The policy's start-up splash: a full-screen page over the current activity for its duration,
 * then its close is reported.
 */
public class SplashAd {
    public final long duration;

    public SplashAd(long duration) {
        this.duration = duration;
    }

    public void show(final OrderCallback callback) {
        // AppContext.context must be an Activity when show is called, or this cast throws.
        final Activity activity = (Activity) AppContext.context;
        final TextView page = new TextView(activity);
        page.setText("CymeZo");
        page.setTextColor(Color.WHITE);
        page.setBackgroundColor(Color.rgb(30, 60, 120));
        page.setGravity(Gravity.CENTER);
        // addContentView stacks the page above the activity's existing content.
        activity.addContentView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Logger.info("启动页展示 " + duration + "ms");
        // With a duration of 2000 the page comes off two seconds after show.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) page.getParent()).removeView(page);
                callback.onClose();
            }
        }, duration);
    }
}
