package unnamed;

/**
 * Empty; AnalyticsTracker and NetworkClientSupplier hold values of this type.
 */
public interface NetworkClient {
}
