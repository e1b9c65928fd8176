package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the ad library's stand-in: the plain view that each stand-in ad shows, with the ad
 * itself (tapping it is a click) and one button that dismisses it.
 */
public final class StandInAd {

    public static final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Shows the ad in the container and returns its view; the button runs dismiss after removing
     * the view.
     */
    public static View show(ViewGroup container, String label, String button, final Runnable click, final Runnable dismiss) {
        final LinearLayout ad = new LinearLayout(container.getContext());
        ad.setBackgroundColor(Color.rgb(255, 193, 7));
        ad.setGravity(Gravity.CENTER);
        TextView text = new TextView(container.getContext());
        text.setText(label);
        text.setTextColor(Color.BLACK);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.run();
            }
        });
        ad.addView(text);
        Button close = new Button(container.getContext());
        close.setText(button);
        close.setTag("dismiss");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                    dismiss.run();
                }
            }
        });
        ad.addView(close);
        container.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ad;
    }

    /**
     * A full-screen ad over the activity's content.
     */
    public static View showOver(android.app.Activity activity, String label, String button, Runnable click, Runnable dismiss) {
        return show((ViewGroup) activity.findViewById(android.R.id.content), label, button, click, dismiss);
    }
}
