package app.dialog;

import android.view.View;

/**
 * Attached by show() when neither button was set, so the lone positive button does nothing on
 * click.
 */
public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(AlertDialogBuilder dialogBuilder) {
    }

    @Override
    public void onClick(View v) {
        // Default positive button; clicking it does nothing.
    }
}
