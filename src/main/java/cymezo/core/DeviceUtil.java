package cymezo.core;

import android.content.DialogInterface;
import android.view.View;

import app.dialog.AlertDialogBuilder;
import app.dialog.MaxLengthTextWatcher;
import app.ui.PromptDialog;

import cymezo.listener.ChannelCallback;
import cymezo.util.AppContext;

import java.util.ArrayList;

/**
 * The test tools' dialogs: a message, a list, an input and the log viewer. logViewerOpen is set
 * while the log viewer is open, and a dialog built then is in its style.
 */
public class DeviceUtil {

    public static DeviceUtil instance;
    public static boolean logViewerOpen = false;
    public static PromptDialog promptDialog;
    /**
     * Kept as text because MaxLengthTextWatcher takes it that way.
     */
    public static final String MAX_INPUT = "20";

    public static void init() {
        instance = new DeviceUtil();
        promptDialog = new PromptDialog();
    }

    /**
     * A dialog with the title and a close button; with logViewer set, the log viewer.
     */
    public AlertDialogBuilder closable(String title, boolean logViewer) {
        // Set before the builder is made, so it is built in the log viewer's style.
        logViewerOpen = logViewer;
        final AlertDialogBuilder builder = new AlertDialogBuilder(AppContext.context).inflateDefault();
        builder.setTitle(title);
        if (logViewer) {
            // Only the log viewer clears the flag when closed; for other dialogs it was already
            // cleared above.
            builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    logViewerOpen = false;
                }
            });
        }
        builder.setPositiveButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        return builder;
    }

    public void showMessage(String title, String msg) {
        AlertDialogBuilder builder = closable(title, false);
        PromptDialog.setMessage(builder, msg);
        builder.show();
    }

    public void showList(String title, ArrayList<String> list) {
        showList(title, list, false);
    }

    public void showList(String title, ArrayList<String> list, boolean logViewer) {
        AlertDialogBuilder builder = closable(title, logViewer);
        builder.showList(list);
        builder.show();
    }

    /**
     * An input with the hint, which tells when MAX_INPUT characters are typed; sure hands the
     * dialog to onSure, cancel calls onChannel.
     */
    public void showInputDialog(String title, String hint, String okText, String cancelText, final ChannelCallback callback) {
        // newBuilder clears logViewerOpen, so this input is never in the log viewer's style.
        final AlertDialogBuilder builder = PromptDialog.newBuilder();
        builder.setTitle(title);
        builder.hasInput = true;
        builder.messageInput.setHint(hint);
        builder.messageInput.addTextChangedListener(new MaxLengthTextWatcher(builder, MAX_INPUT));
        // Empty button texts fall back to the default labels.
        builder.setPositiveButton(okText.isEmpty() ? "确定" : okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback gets the builder.
                builder.dismiss();
                callback.onSure(builder);
            }
        });
        builder.setNegativeButton(cancelText.isEmpty() ? "取消" : cancelText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                callback.onChannel();
            }
        });
        builder.show();
    }

    /**
     * The log viewer on the verbose tab, with the given lines.
     */
    public void showLog(String title, ArrayList<String> logs) {
        // Always opened as the log viewer.
        showList(title, logs, true);
    }
}
