/*
 * Reads the pay channels from the settings into channels, holds the server's products and creates
 * orders. An order is saved to DataStore before PaymentManager.payChannel is asked to pay, and the
 * outcome goes to AdHub.payResultForwarder.
 */
package cymezo.core;

import app.data.PaymentManager;

import cymezo.hub.AdHub;
import cymezo.order.PayOrderData;
import cymezo.order.Product;
import cymezo.plan.Plugin;
import cymezo.store.DataStore;
import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The pay channels that the CYMEZO_PAY_CHANNELS setting names (id:class entries), the products
 * that the server lists, and the making of new orders.
 */
public class OrderManager {

    /**
     * Set by every constructor call, so it refers to the most recently built manager.
     */
    public static OrderManager instance;

    public final PayChannels channels = new PayChannels();
    public final ProductList products = new ProductList();

    public OrderManager() {
        instance = this;
        // Entries are comma-separated and must have exactly two colon-separated parts; "3:PayA"
        // adds Plugin("3", "PayA"), while an empty entry or "a:b:c" adds nothing.
        for (String entry : AppContext.getConfig("CYMEZO_PAY_CHANNELS", "").split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length == 2) {
                channels.plugins.add(new Plugin(parts[0].trim(), parts[1].trim()));
            }
        }
    }

    public static class PayChannels {
        public final ArrayList<Plugin> plugins = new ArrayList<>();

        public ArrayList<Plugin> list() {
            return plugins;
        }
    }

    public static class ProductList {
        public final ArrayList<Product> items = new ArrayList<>();

        /**
         * A linear search in which the first product with that channel id wins; returns null when
         * none matches.
         */
        public Product getProduct(int channelId) {
            for (Product product : items) {
                if (product.channelId == channelId) {
                    return product;
                }
            }
            return null;
        }

        /**
         * Takes the server's product list: objects with channelId, name and price.
         */
        public void load(JSONArray list) {
            // Replaces the whole list; missing fields give channelId 0, name "" and price 0.
            items.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                Product product = new Product();
                product.channelId = item.optInt("channelId");
                product.name = item.optString("name");
                product.price = item.optDouble("price", 0);
                items.add(product);
            }
        }
    }

    /**
     * Makes a new order for that pay channel id, saves it unchecked and hands it to the pay
     * channel, whose result goes to AdHub.payResultForwarder.
     */
    public void handleOrder(int channelId) {
        // Without a pay channel the forwarder gets error -1 and no order is saved.
        if (PaymentManager.payChannel == null) {
            Logger.error("没有支付渠道，无法下单：" + channelId);
            AdHub.payResultForwarder.onPostError(-1, "没有支付渠道");
            return;
        }
        PayOrderData order = new PayOrderData();
        // A random UUID without dashes gives a 32-character hex order id.
        order.orderId = UUID.randomUUID().toString().replace("-", "");
        order.channelId = channelId;
        order.status = 2;
        order.time = System.currentTimeMillis();
        // With no matching product, productName stays "" and price stays 0.
        Product product = products.getProduct(channelId);
        if (product != null) {
            order.productName = product.name;
            order.price = product.price;
        }
        // The order is saved before pay is called, so it stays in the store even if the channel
        // never reports back.
        DataStore.addOrder(order);
        Logger.info("下单：" + order);
        PaymentManager.payChannel.pay(order, AdHub.payResultForwarder);
    }
}
