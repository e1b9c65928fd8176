/*
 * Holds one order and converts it to and from a flat JSON object whose keys match the six field
 * names.
 */
package cymezo.order;

import org.json.JSONObject;

/**
 * One payment order: status 0 paid and not delivered, 1 delivered, 2 not yet checked, 3 invalid.
 */
public class PayOrderData {
    public String orderId;
    public int channelId;
    public int status;
    public String productName = "";
    public double price;
    public long time;

    /**
     * With org.json, put of a double throws for NaN or infinity, so such a price makes toJson
     * fail.
     */
    public JSONObject toJson() throws Exception {
        return new JSONObject().put("orderId", orderId).put("channelId", channelId).put("status", status)
                .put("productName", productName).put("price", price).put("time", time);
    }

    /**
     * Missing fields become "", 0 or 0.0, so JSON without orderId yields an order whose id is "".
     */
    public static PayOrderData fromJson(JSONObject json) {
        PayOrderData order = new PayOrderData();
        order.orderId = json.optString("orderId");
        order.channelId = json.optInt("channelId");
        order.status = json.optInt("status");
        order.productName = json.optString("productName");
        order.price = json.optDouble("price", 0);
        order.time = json.optLong("time");
        return order;
    }

    @Override
    public String toString() {
        // Shows the order id, channel id and status; an order "ab" on channel 3 with status 2
        // prints "ab(3,2)".
        return orderId + "(" + channelId + "," + status + ")";
    }
}
