package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process' flag values. A flag without a value here has its default.
 */
public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public final Map<Flag<?>, Object> values = new ConcurrentHashMap<>();

    public static FlagStore get() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Flag<T> flag) {
        Object value = values.get(flag);
        return value == null ? flag.defaultValue : (T) value;
    }
}
