/*
 * Holds a shared mutable static string and an enum whose three task states each carry a fixed
 * integer code.
 */
package analytics;

public final class AnalyticsStatus {

    public static String tag = "";

    public static enum TaskState {

        START(1),
        COMPLETED(2),
        FAILED(3);

        public final int code;

        private TaskState(int code) {
            this.code = code;
        }
    }
}
