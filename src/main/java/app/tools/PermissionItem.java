package app.tools;

/**
 * A permission that the game asks for: its name for the player, the permission, why it is needed,
 * and the request code it is asked with.
 */
public class PermissionItem {
    public final String name;
    public final String permission;
    public final String description;
    /**
     * Kept with the item; PermissionManager asks with its own REQUEST_CODE.
     */
    public final int requestCode;

    public PermissionItem(String name, String permission, String description, int requestCode) {
        this.name = name;
        this.permission = permission;
        this.description = description;
        this.requestCode = requestCode;
    }
}
