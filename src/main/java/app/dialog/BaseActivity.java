package app.dialog;

import android.app.Activity;
import android.view.View;

import cymezo.util.AppContext;

/**
 * The base of the SDK's screens: full screen, and the SDK's current context while in front.
 */
public class BaseActivity extends Activity {

    /**
     * Not called automatically. Android clears these flags once the user touches the screen.
     */
    public void initBase() {
        AppContext.setContext(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
