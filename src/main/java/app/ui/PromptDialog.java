package app.ui;

import android.view.View;

import app.dialog.AlertDialogBuilder;

import cymezo.core.DeviceUtil;
import cymezo.listener.ChannelCallback;
import cymezo.listener.DialogCallback;
import cymezo.util.AppContext;

/**
 * A prompt over the current activity: a title, a message and one or two buttons.
 */
public class PromptDialog {

    public AlertDialogBuilder builder;

    public PromptDialog() {
    }

    public static AlertDialogBuilder newBuilder() {
        // Clears the log-viewer flag so this prompt is not built in the log viewer's style.
        DeviceUtil.logViewerOpen = false;
        AlertDialogBuilder builder = new AlertDialogBuilder(AppContext.context).inflateDefault();
        return builder;
    }

    public static void setMessage(AlertDialogBuilder builder, String msg) {
        // Marks the message part as used before the text is set.
        builder.hasMessage = true;
        builder.messageView.setText(msg);
    }

    /**
     * A message with one button that closes it.
     */
    public static PromptDialog show(String title, String msg) {
        // A null cancelText gives no cancel button, and a null callback lets the button just close
        // the prompt.
        return showDialog(title, msg, "确定", null, null);
    }

    /**
     * A message with a sure button and, when cancelText is given, a cancel button; each calls the
     * callback, and an answer of true closes the prompt.
     */
    public static PromptDialog showDialog(String title, String msg, String okText, String cancelText, final DialogCallback callback) {
        final PromptDialog prompt = new PromptDialog();
        prompt.builder = newBuilder();
        prompt.builder.setTitle(title);
        setMessage(prompt.builder, msg);
        // An empty okText falls back to the default sure label.
        prompt.builder.setPositiveButton(okText.isEmpty() ? "确定" : okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback always closes; otherwise only an answer of TRUE does, so null or
                // false keeps the prompt open.
                if (callback == null || Boolean.TRUE.equals(callback.onOk(prompt))) {
                    prompt.dismiss();
                }
            }
        });
        if (cancelText != null) {
            prompt.builder.setNegativeButton(cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback == null || Boolean.TRUE.equals(callback.onCannel(prompt))) {
                        prompt.dismiss();
                    }
                }
            });
        }
        // Shown before it returns, so the caller gets a prompt already on screen.
        prompt.builder.show();
        return prompt;
    }

    /**
     * A prompt whose sure button calls onSure and cancel button onChannel; type 1 has no cancel.
     */
    public void show(String title, String msg, String okText, String cancelText, int type, final ChannelCallback callback) {
        // Replaces the builder, so dismiss() acts on the latest prompt.
        builder = newBuilder();
        builder.setTitle(title);
        setMessage(builder, msg);
        builder.setPositiveButton(okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback runs, whatever the callback does.
                dismiss();
                callback.onSure(builder);
            }
        });
        // Only type 1 leaves out the cancel button; any other value keeps it.
        if (type != 1) {
            builder.setNegativeButton(cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.onChannel();
                }
            });
        }
        builder.show();
    }

    public void dismiss() {
        builder.dismiss();
    }
}
