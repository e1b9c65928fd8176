/*
 * Shows the agreement prompt as soon as it is constructed and routes its two buttons to the
 * callback's agree and disagree methods.
 */
package app.ui;

import android.app.Activity;
import android.widget.CheckBox;

import app.listener.AgreementCallback;

import cymezo.listener.DialogCallback;
import cymezo.util.AppContext;

/**
 * Asks the player to agree to the user agreement; the current screen's check box shows the
 * answer.
 */
public class AgreementDialog {

    public final PromptDialog prompt;

    public AgreementDialog(final AgreementCallback callback) {
        prompt = PromptDialog.showDialog("用户协议", "请阅读并同意《游戏用户协议》和《游戏隐私协议》。", "同意", "不同意", new DialogCallback() {
            @Override
            public Boolean onOk(PromptDialog dialog) {
                callback.onAgree();
                // Returning true makes PromptDialog close the prompt after the callback has run.
                return true;
            }

            @Override
            public Boolean onCannel(PromptDialog dialog) {
                callback.onDisagree();
                return true;
            }
        });
    }

    public CheckBox withCheckBox(int id) {
        // The cast throws ClassCastException when AppContext.context is not an Activity.
        return (CheckBox) ((Activity) AppContext.context).findViewById(id);
    }
}
