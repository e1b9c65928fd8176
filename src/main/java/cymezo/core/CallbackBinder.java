package cymezo.core;

import cymezo.listener.ExchangeCodeCallback;

/**
 * Holds the game's exchange-code listener, which an exchange code is handed to.
 */
public final class CallbackBinder {

    /**
     * Null until init(); calling init again replaces it and drops the bound listener.
     */
    public static CallbackBinder instance;
    public ExchangeCodeCallback exchangeCodeCallback;

    public static void init() {
        instance = new CallbackBinder();
    }

    public void binder(ExchangeCodeCallback callback) {
        exchangeCodeCallback = callback;
    }
}
