/*
 * Holds the lowest limit ApMatcher uses when it counts strong unmatched access points.
 */
package app.telemetry.core;

public class SignalConfig {
    public SignalConfig(){}

    public int threshold = -85;
}
