package cymezo.plan;

/**
 * One ad position of the game: state 0 while it may show, 1 once closed.
 */
public class AdPlan {
    public final String id;
    public final PlanConfig config;
    public int state = 0;

    public AdPlan(String id, PlanConfig config) {
        this.id = id;
        this.config = config;
    }

    /**
     * Closing is one way; nothing in this class sets state back to 0.
     */
    public void close() {
        state = 1;
    }
}
