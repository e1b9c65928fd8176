package com.market.sdk.homeguide;

/**
 * Stand-in for the app store's user-guide service client. Its connection (a) learns that the
 * store's process died through a(connection, true); this machine has no app store to reconnect to.
 */
public class AppstoreUserGuideService {

    public static class a {
        public volatile boolean disconnected;

        public static void a(a connection, boolean disconnected) {
            connection.disconnected = disconnected;
        }
    }
}
