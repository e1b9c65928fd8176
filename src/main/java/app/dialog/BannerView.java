/*
 * Places a fixed 160 by 160 pixel red button, labelled "debug", at the given margins over the
 * activity's content. Each tap builds and shows a new debug panel.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A floating button of a test device, at x, y on the game's screen; a tap opens the debug panel.
 */
public class BannerView extends TextView {

    public final Activity activity;

    public BannerView(final Activity activity, int x, int y) {
        super(activity);
        this.activity = activity;
        setText("调试");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(200, 40, 40));
        setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(160, 160);
        params.leftMargin = x;
        params.topMargin = y;
        // The view adds itself to the activity in its constructor, so creating one is enough to
        // show it; each further instance adds another button.
        activity.addContentView(this, params);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPanel();
            }
        });
    }

    public DebugPanel openPanel() {
        DebugPanel panel = new DebugPanel(activity);
        panel.inflateDefault();
        panel.setTitle("调试面板");
        // The panel's scroll area gets half the screen height, e.g. 960 pixels on a display 1920
        // pixels high.
        panel.setScrollHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        panel.show();
        return panel;
    }
}
