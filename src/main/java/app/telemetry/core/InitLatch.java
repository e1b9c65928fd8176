package app.telemetry.core;

import java.util.concurrent.CountDownLatch;

/**
 * Opened once the device-id SDK has answered with its ids.
 */
public final class InitLatch {

    /**
     * Count of one: the first countDown, by an answer or a failure, releases every waiter for
     * good.
     */
    public static final CountDownLatch latch = new CountDownLatch(1);
}
