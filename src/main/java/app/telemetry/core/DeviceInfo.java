/*
 * Gives the device maker's name, with an empty string in place of null.
 */
package app.telemetry.core;

import android.os.Build;

public final class DeviceInfo {

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
