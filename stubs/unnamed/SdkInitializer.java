// Stands in for the ad SDK's initializer: there is no ad service, so it reports completion at once.
package unnamed;

import android.content.Context;

public class SdkInitializer {

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
