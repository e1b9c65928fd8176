/*
 * Holds one scanned access point as its BSSID and a signed byte signal level; ApList indexes these
 * by BSSID and ApMatcher compares their levels.
 */
package app.telemetry.core;

public class AccessPoint {
    public String bssid;
    public byte level;

    public AccessPoint() {
        this.bssid = "00:00:00:00:00:00";
        this.level = -127;
    }

    public AccessPoint(final String ssid, final String bssid, final byte level, final byte frequency, final byte privacy) {
        this.bssid = bssid;
        this.level = level;
    }
}
