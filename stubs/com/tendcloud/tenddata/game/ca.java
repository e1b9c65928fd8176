package com.tendcloud.tenddata.game;

import android.content.Context;

/**
 * Stand-in for one phone maker's device-id service client, bundled with the analytics library.
 * This machine has no such service, so it is never available and reads nothing.
 */
public final class ca {

    public static final ca c = new ca();

    public static boolean b(Context context) {
        return false;
    }

    public void a(Context context) {
    }
}
