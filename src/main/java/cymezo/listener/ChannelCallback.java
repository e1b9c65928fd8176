package cymezo.listener;

import app.dialog.AlertDialogBuilder;

/**
 * The two answers of a dialog: sure, with the dialog to read its input from, or cancel.
 */
public interface ChannelCallback {
    void onSure(AlertDialogBuilder builder);

    void onChannel();
}
