/*
 * Reports whether authentication succeeded, or its error code and message.
 */
package cymezo.listener;

public interface AuthenticationListener {
    void onSuccess();

    void onError(int code, String msg);
}
