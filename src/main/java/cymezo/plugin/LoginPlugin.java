package cymezo.plugin;

/**
 * A plugin that can log the player in and open its own more-games page.
 */
public interface LoginPlugin {
    /**
     * Returns a boxed Boolean, so callers must also handle null.
     */
    Boolean onLogin();

    boolean onOpenMoreGame();
}
