package unnamed;

import java.util.Map;

/**
 * Signal names mapped to their values.
 */
public final class SignalMap {
    public final Map<String, Object> values;

    public SignalMap(Map<String, Object> values) {
        this.values = values;
    }
}
