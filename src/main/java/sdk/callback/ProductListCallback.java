/*
 * On success the answer's data array goes to OrderManager's product list and its length is logged;
 * a missing or non-array data is only warned about, as is a failed request.
 */
package sdk.callback;

import cymezo.core.OrderManager;
import cymezo.listener.JsonCallback;
import cymezo.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the product list that the server answers.
 */
public class ProductListCallback implements JsonCallback {

    @Override
    public void onSuccess(JSONObject json) {
        JSONArray list = json.optJSONArray("data");
        if (list == null) {
            Logger.warn("商品列表为空：" + json);
            return;
        }
        OrderManager.instance.products.load(list);
        Logger.info("商品列表[" + list.length() + "]");
    }

    @Override
    public void onError(String err) {
        Logger.warn("商品列表获取失败：" + err);
    }
}
