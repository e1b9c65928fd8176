package app.telemetry.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The application context that the analytics were started with, and whether the saved profile was
 * loaded in this process.
 */
public final class AppContextHolder {

    /**
     * Null until the analytics start; GameAgent.report drops every report while it is null.
     */
    public static Context context;

    public static final AtomicBoolean profileLoaded = new AtomicBoolean(false);
}
