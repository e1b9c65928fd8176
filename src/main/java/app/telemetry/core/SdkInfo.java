/*
 * Fills a JsonHolder with fixed SDK descriptors, such as version numbers, build, partner, platform
 * and type, plus the static framework value.
 */
package app.telemetry.core;

public class SdkInfo extends JsonHolder {
    /**
     * Read only when an SdkInfo is constructed, so it must be set first; "" is still stored
     * because put skips only null.
     */
    public static String framework = "";

    public SdkInfo() {
        this.put("version", 4);
        this.put("minorVersion", 0);
        this.put("build", 64);

        if (!CoreUtil.isEmpty("1756")) {
            try {
                this.put("jobNum", Integer.parseInt("1756"));
            } catch (Throwable e) {
            }
        }

        this.put("partner", "SaaS");
        this.put("platform", "Android");
        this.put("type", "TalkingData");
        this.put("framework", framework);
        this.put("from", 2);
    }
}
