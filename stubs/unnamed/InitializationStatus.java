// Stands in for the ad SDK's initialization status; the stand-in SDK has no adapters to report.
package unnamed;

public class InitializationStatus {
}
