/*
 * Receives a verification's code and message, or an error code and message.
 */
package cymezo.listener;

public interface PayVerifyCallback {
    void onCallBack(int paycode, String msg);

    void onError(int errorCode, String errorMsg);
}
