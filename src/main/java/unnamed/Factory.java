package unnamed;

/**
 * A Supplier whose get() builds the value.
 */
public interface Factory<T> extends Supplier<T> {
}
