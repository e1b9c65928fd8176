/*
 * Receives a payment's success flag and channel id, or an error code and message.
 */
package cymezo.listener;

public interface PayResultListener {
    void onPostPay(Boolean isSuccess, int channelId);

    void onPostError(int code, String msg);
}
