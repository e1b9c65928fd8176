/*
 * Verifies a finished payment before reporting it to AdHub.payResultListener, and updates the
 * stored order and the running purchase total. onPostPay looks up the pending local order for the
 * channel. With one, it asks OrderVerifier to check the order id; otherwise it runs the same
 * handler directly with code 600. The handler maps the verification code to the result the game
 * sees and marks the stored order accordingly.
 */
package cymezo.main;

import cymezo.core.OrderManager;
import cymezo.core.OrderVerifier;
import cymezo.hub.AdHub;
import cymezo.listener.PayResultListener;
import cymezo.listener.PayVerifyCallback;
import cymezo.order.PayOrderData;
import cymezo.order.Product;
import app.data.AdRegistry;
import cymezo.store.DataStore;
import cymezo.util.Logger;

/**
 * 支付结果回调转发器。
 * 校验订单后将结果转发到 AdHub 中设置的支付回调，
 * 若回调为空则不转发
 *
 */
public final class PayResultForwarder implements PayResultListener {

    @Override
    public void onPostPay(final Boolean isSuccess, final int channelId) {
        PayVerifyCallback callBack = new PayVerifyCallback() {
            @Override
            public void onCallBack(int paycode, String msg) {
                Logger.info("verifyPayID.onCallBack code=" + paycode + " msg=" + msg + " isSuccess=" + isSuccess);
                // Code 600 passes the payment's own result through unchanged. Code 200 reports
                // success regardless of isSuccess and marks the order delivered. Any other code
                // reports failure, and 402 also marks the order invalid.
                if (paycode == 600) {
                    PayResultListener listener = AdHub.payResultListener;
                    if (listener != null) {
                        listener.onPostPay(isSuccess, channelId);
                    }

                } else if (paycode == 200) {
                    PayResultListener listener = AdHub.payResultListener;
                    if (listener != null) {
                        listener.onPostPay(true, channelId); //发放成功
                    }
                    DataStore.markOrderDelivered(DataStore.findPendingOrder(channelId).orderId);
                } else {
                    if (paycode == 402) {
                        DataStore.markOrderInvalid(DataStore.findPendingOrder(channelId).orderId);
                    }
                    PayResultListener listener = AdHub.payResultListener;
                    if (listener != null) {
                        listener.onPostPay(false, channelId);
                    }
                }
                // The spend total grows only when the payment itself succeeded, whatever the
                // verification code. For example, a stored 30 plus a product priced 6 saves 36,
                // and an unknown product adds 0.
                if (isSuccess) {
                    int boughtMoney = DataStore.getInt("keng_authentication_buymoney");
                    Product product = OrderManager.instance.products.getProduct(channelId);
                    DataStore.saveInt("keng_authentication_buymoney"
                            ,   boughtMoney + (product != null ? (int) product.getPrice() : 0));
                }
            }

            // A verification error reports failure to the game and leaves the stored order and
            // spend total untouched.
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.info("verifyPayID.onError code=" + errorCode + " msg=" + errorMsg + " isSuccess=" + isSuccess);
                PayResultListener listener = AdHub.payResultListener;
                if (listener != null) {
                    listener.onPostPay(false, channelId);
                }
            }
        };


        PayOrderData local = DataStore.findPendingOrder(channelId);
        if (local != null) {
            OrderVerifier.verify(local.orderId, callBack);
        } else {
            callBack.onCallBack(600, "local is null order data.");
        }

    }

    @Override
    public void onPostError(int code, String msg) {
        AdRegistry.reportError("支付错误", msg + "(" + code + ")", "无", "普通支付", 3);
        PayResultListener listener = AdHub.payResultListener;
        if (listener != null) {
            listener.onPostError(code, msg);
        }
    }

}
