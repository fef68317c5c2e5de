package unnamed;

/**
 * Empty; AnalyticsTracker and LoggerSupplier hold values of this type.
 */
public interface Logger {
}
