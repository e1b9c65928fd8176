package standin;

import cymezo.listener.PayResultListener;
import cymezo.order.PayOrderData;
import cymezo.plugin.PayChannel;
import cymezo.util.Logger;

/**
 * Stand-in for a payment channel's SDK, which cannot be had here: every payment comes back unpaid,
 * unless a test's own call has set paid.
 */
public class PayChannelStandIn implements PayChannel {

    public static boolean paid = false;

    @Override
    public void pay(PayOrderData order, PayResultListener listener) {
        Logger.info("支付渠道[stand-in] " + order + " paid=" + paid);
        listener.onPostPay(paid, order.channelId);
    }
}
