package app.ui;

import cymezo.hub.AdHub;
import cymezo.main.CymeZo;

/**
 * Runs the login through the login plugins; the outcome goes to the game's general listener, and
 * without a plugin the player is told so.
 */
public class LoginFlow {

    public final boolean started;

    public LoginFlow() {
        // False means no login plugin took the login, and then the player is told so.
        started = CymeZo.instance.checkLogin(AdHub.generalForwarder);
        if (!started) {
            PromptDialog.show("登录", "当前没有可用的登录插件");
        }
    }
}
