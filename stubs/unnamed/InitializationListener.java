// Stands in for the ad SDK's initialization callback.
package unnamed;

public interface InitializationListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
