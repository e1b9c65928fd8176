package app.telemetry.core;

/**
 * The lock under which the shared report parts are created.
 */
public final class InitLock {
}
