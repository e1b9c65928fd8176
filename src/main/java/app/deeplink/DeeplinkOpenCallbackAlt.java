/*
 * Turns the boolean outcome of a deeplink open into a router event, "deeplink_success" or
 * "deeplink_failed", carrying the payload and model given at construction.
 */
package app.deeplink;

import app.sdk.download.api.base.model.DeeplinkModel;

import org.json.JSONObject;

public final class DeeplinkOpenCallbackAlt implements DeeplinkCallback {
    public final JSONObject payload;
    public final DeeplinkModel model;
    public DeeplinkOpenCallbackAlt(JSONObject payload, DeeplinkModel model) {
        this.payload = payload;
        this.model = model;
    }

    @Override
    public void onResult(boolean success) {
        // The router call passes null as its first argument in both branches.
        if (success) {
            AppLinkRouter.holder.router.sendEvent(null, "deeplink_success", payload, model);
        } else {
            AppLinkRouter.holder.router.sendEvent(null, "deeplink_failed", payload, model);
        }
    }
}
