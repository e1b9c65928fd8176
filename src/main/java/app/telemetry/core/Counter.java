/*
 * A single process-wide static int, read and written directly with no synchronization.
 */
package app.telemetry.core;

public final class Counter {
    public static int value;
}
