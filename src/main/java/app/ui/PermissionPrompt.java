package app.ui;

import cymezo.listener.DialogCallback;

/**
 * Tells the player why the game asks for its permissions.
 */
public class PermissionPrompt {

    public final PromptDialog prompt;

    public PermissionPrompt(DialogCallback callback) {
        // Both answers go to the callback; with a null callback either one just closes the prompt.
        prompt = PromptDialog.showDialog("权限说明", "为保障游戏正常运行，需要电话、存储空间和网络权限。", "确定", "取消", callback);
    }
}
