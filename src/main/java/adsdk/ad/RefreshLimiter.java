package adsdk.ad;

/**
 * Lets an ad load at most once in INTERVAL_MS.
 */
public class RefreshLimiter {
    public static final long INTERVAL_MS = 120000L;

    public long lastLoad = 0L;

    public boolean canLoad() {
        long now = System.currentTimeMillis();
        // Zero means nothing has loaded yet. A call 119 s after a load is refused, and so is the
        // window's reset.
        if (lastLoad != 0L && now - lastLoad < INTERVAL_MS) {
            return false;
        }
        lastLoad = now;
        return true;
    }
}
