// Stands in for the interstitial-ad helper: no ad is shown, so the follow-up runs at once.
package unnamed;

import android.app.Activity;

public class InterstitialAdHelper {

    public InterstitialAdHelper(Activity activity) {
    }

    public void showAd(Runnable afterAd) {
        afterAd.run();
    }
}
