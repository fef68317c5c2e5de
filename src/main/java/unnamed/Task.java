package unnamed;

/**
 * A unit of work that yields a T.
 */
public final class Task<T> {
}
