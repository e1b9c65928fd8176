package app.deeplink;

/**
 * Opens a download's app link; its caller learns the outcome through a LaunchCallback.
 */
public final class AppLinkLauncher {

    public interface LaunchCallback extends ResultCallback {
        /**
         * Receives whether the link was opened.
         */
        void onResult(boolean success);
    }
}
