/*
 * Six ad lifecycle callbacks; only a failed load passes data, its error code.
 */
package unnamed;

public interface AdEventListener {

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdImpression();
}
