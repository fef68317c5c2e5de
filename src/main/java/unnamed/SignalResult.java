package unnamed;

/**
 * The outcome of one signal collection.
 */
public final class SignalResult {
}
