package app.telemetry.core;

/**
 * Options of a cache task; no caller sets any.
 */
public final class TaskOptions {
}
