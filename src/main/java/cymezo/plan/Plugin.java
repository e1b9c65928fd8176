package cymezo.plan;

import cymezo.util.Logger;

/**
 * A plugin named by the settings: its id, its class, and the one instance made of it.
 */
public class Plugin {
    public final String id;
    public final String className;
    public Object instance;

    public Plugin(String id, String className) {
        this.id = id;
        this.className = className;
    }

    /**
     * Synchronized so concurrent callers share one instance. A class that fails to load is logged
     * and gives null, and the next call tries again.
     */
    public synchronized Object create() {
        if (instance == null) {
            try {
                instance = Class.forName(className).getConstructor().newInstance();
            } catch (Exception e) {
                Logger.error("插件不存在：" + className + " " + e);
            }
        }
        return instance;
    }
}
