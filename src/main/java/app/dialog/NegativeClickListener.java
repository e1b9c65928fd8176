/*
 * Forwards a negative-button click to the caller's listener when one was given; the builder
 * argument is not kept and nothing here dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {

    public final View.OnClickListener listener;

    public NegativeClickListener(AlertDialogBuilder dialogBuilder, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
