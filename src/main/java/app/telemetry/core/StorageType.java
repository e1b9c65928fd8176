package app.telemetry.core;

/**
 * Where a kind of report is kept: its own records folder under the analytics folder, and its own
 * preference files.
 */
public enum StorageType {

    DEFAULT(1, "game");

    /**
     * Cached, because values() builds a new array on every call; callers must not change its
     * entries.
     */
    public static final StorageType[] all = values();

    public final int id;
    public final String key;

    StorageType(int id, String key) {
        this.id = id;
        this.key = key;
    }

    public String parentFolder() {
        return "td_analytics";
    }

    public String folderName() {
        // DEFAULT gives "records_game".
        return "records_" + key;
    }
}
