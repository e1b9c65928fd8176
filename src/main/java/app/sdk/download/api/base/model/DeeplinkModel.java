package app.sdk.download.api.base.model;

/**
 * Where an app link leads: the link itself and the package that it belongs to.
 */
public class DeeplinkModel {
    /**
     * Either field may be null, but PermissionUtils.canOpen needs at least one.
     */
    public String openUrl;
    public String packageName;
}
