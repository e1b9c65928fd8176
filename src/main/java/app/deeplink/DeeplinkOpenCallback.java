/*
 * Reports the result of a deeplink open attempt by sending the stored payload and model to the
 * shared router as a "deeplink_success" or "deeplink_failed" event.
 */
package app.deeplink;

import app.sdk.download.api.base.model.DeeplinkModel;

import org.json.JSONObject;

public final class DeeplinkOpenCallback implements DeeplinkCallback {
    public final JSONObject payload;
    public final DeeplinkModel model;
    /**
     * Both values go unchanged into whichever event onResult sends.
     */
    public DeeplinkOpenCallback(JSONObject payload, DeeplinkModel model) {
        this.payload = payload;
        this.model = model;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            AppLinkRouter.holder.router.sendEvent(null, "deeplink_success", payload, model);
        } else {
            AppLinkRouter.holder.router.sendEvent(null, "deeplink_failed", payload, model);
        }
    }
}
