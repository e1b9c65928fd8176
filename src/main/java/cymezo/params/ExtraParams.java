package cymezo.params;

import java.util.HashMap;

/**
 * Named values handed to a plugin when it starts.
 */
public class ExtraParams extends HashMap<String, String> {
}
