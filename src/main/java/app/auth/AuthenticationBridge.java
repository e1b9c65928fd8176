package app.auth;

import cymezo.listener.AuthenticationListener;

/**
 * Hands the authentication results on to the listener it was made with.
 */
public class AuthenticationBridge implements AuthenticationListener {

    /**
     * Must be non-null: each callback passes straight through to it without a check.
     */
    public final AuthenticationListener listener;

    public AuthenticationBridge(AuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.onSuccess();
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
