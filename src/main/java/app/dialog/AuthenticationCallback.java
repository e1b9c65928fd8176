/*
 * Forwards both outcomes of authentication to the activity: onSuccess and onError each call
 * checkAuthentication(), and the error code and message are ignored.
 */
package app.dialog;

import rentebex.activitys.AuthenticationActivity;

import cymezo.listener.AuthenticationListener;

public class AuthenticationCallback implements AuthenticationListener {

    public final AuthenticationActivity activity;

    public AuthenticationCallback(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.checkAuthentication();
    }

    @Override
    public void onError(int i, String msg) {
        activity.checkAuthentication();
    }
}
