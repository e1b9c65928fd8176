/*
 * Process-wide JsonHolder that collects report sections, such as the sessionId and account object
 * that AccountReporter writes.
 */
package app.telemetry.core;

public class ReportData extends JsonHolder {
    public static ReportData instance;

    public ReportData() {
    }

    /**
     * The whole method is synchronized, so every call takes the class lock.
     */
    public static synchronized ReportData getInstance() {
        if (instance == null) {
            instance = new ReportData();
        }

        return instance;
    }
}
