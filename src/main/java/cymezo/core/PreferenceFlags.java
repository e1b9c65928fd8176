package cymezo.core;

/**
 * Whether the game has already started the SDK in this process.
 */
public final class PreferenceFlags {
    /**
     * Static, so it starts false again in every new process.
     */
    public static boolean initialized = false;
}
