package unnamed;

/**
 * A setting of type T, with the value it has until FlagStore holds another.
 */
public final class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
