/*
 * Process-wide holder for the OAID string: setOaid updates the volatile field that OaidLoader
 * polls and also writes it into the JSON under "oaid".
 */
package app.telemetry.core;

public class OaidInfo extends JsonHolder {
    public static volatile OaidInfo instance = null;
    /**
     * Starts as ""; setOaid(null) sets the field to null but adds no JSON key, because put skips
     * null.
     */
    public volatile String oaid = "";

    public static OaidInfo getInstance() {
        if (instance == null) {
            synchronized (OaidInfo.class) {
                if (instance == null) {
                    instance = new OaidInfo();
                }
            }
        }
        return instance;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        this.put("oaid", oaid);
    }
}
