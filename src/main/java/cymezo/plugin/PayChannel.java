package cymezo.plugin;

import cymezo.listener.PayResultListener;
import cymezo.order.PayOrderData;

/**
 * A payment channel: it takes the player's payment for an order and reports the result.
 */
public interface PayChannel {
    /**
     * The payment's outcome comes back through the listener, not as a return value.
     */
    void pay(PayOrderData order, PayResultListener listener);
}
