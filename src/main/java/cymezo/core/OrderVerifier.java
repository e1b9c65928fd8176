/*
 * Posts the order id, signed with KeyHelper.appKey, to cymezo/api/checkOrder. Any JSON reply goes
 * to onCallBack with its code and msg, and a transport or HTTP failure goes to onError with -1.
 */
package cymezo.core;

import common.keys.KeyHelper;

import cymezo.listener.JsonCallback;
import cymezo.listener.PayVerifyCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server whether an order was paid; the answer's code says how it stands.
 */
public final class OrderVerifier {

    public static void verify(String orderId, final PayVerifyCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpClient.request("cymezo/api/checkOrder", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A reply lacking code reports 0, and one lacking msg reports "".
                callback.onCallBack(json.optInt("code"), json.optString("msg"));
            }

            @Override
            public void onError(String err) {
                callback.onError(-1, err);
            }
        }, KeyHelper.appKey);
    }
}
