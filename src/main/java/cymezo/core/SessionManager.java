/*
 * Gives each session a random id and start time when constructed; end records the end time and
 * logs the duration.
 */
package cymezo.core;

import cymezo.util.Logger;

import java.util.UUID;

/**
 * One play session: it begins when made and ends once.
 */
public class SessionManager {
    public final String id = UUID.randomUUID().toString();
    public final long start = System.currentTimeMillis();
    public long end;

    public SessionManager() {
        Logger.info("会话开始[" + id + "]");
    }

    public void end() {
        // An end of 0 means not yet ended, so later calls do nothing.
        if (end == 0) {
            end = System.currentTimeMillis();
            Logger.info("会话结束[" + id + "] " + (end - start) + "ms");
        }
    }
}
