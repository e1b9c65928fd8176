package cymezo.listener;

import app.ui.PromptDialog;

/**
 * The answers of a prompt; true closes it.
 */
public interface DialogCallback {
    Boolean onOk(PromptDialog dialog);

    Boolean onCannel(PromptDialog dialog);
}
