/*
 * Keeps a list of scanned access points and lazily builds a map from BSSID to access point over
 * it, which ApMatcher uses for lookups.
 */
package app.telemetry.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApList {
    public List<AccessPoint> accessPoints;
    public Map<String, AccessPoint> apMap;

    /**
     * The map is rebuilt only when it has never been built or forceReload is true; otherwise the
     * cached map is returned even if accessPoints has changed. When two entries share a BSSID, the
     * later one in list order wins.
     */
    public Map<String, AccessPoint> getApMap(boolean forceReload) {
        if (this.apMap == null || forceReload) {
            this.apMap = new HashMap<String, AccessPoint>();
            Iterator<AccessPoint> iterator = this.accessPoints.iterator();
            while (iterator.hasNext()) {
                AccessPoint ap = iterator.next();
                this.apMap.put(ap.bssid, ap);
            }
        }
        return this.apMap;
    }
}
