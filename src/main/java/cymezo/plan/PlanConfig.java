package cymezo.plan;

import java.util.ArrayList;
import java.util.List;

/**
 * What a plan shows: its kind (banner, ad or video) and the ad plugins to try, in order.
 */
public class PlanConfig {
    public final String type;
    /**
     * Order matters: the sequencer takes the first loaded plugin and otherwise falls back to the
     * first one.
     */
    public final List<String> sequence = new ArrayList<>();

    public PlanConfig(String type) {
        this.type = type;
    }
}
