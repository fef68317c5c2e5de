/*
 * Forwards every ad lifecycle event to a wrapped AdEventListener, and also reports load successes
 * and failures to a LoggingListener.
 */
package unnamed;

public final class AdListenerForwarder implements AdEventListener {
  public final AdEventListener adListener;
  public final LoggingListener loggingListener;

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    this.adListener.onAdFailedToLoad(errorCode);
   this.loggingListener.logError();
  }

  @Override
  public final void onAdClosed() {
    this.adListener.onAdClosed();
  }

  @Override
  public final void onAdLoaded() {
    this.adListener.onAdLoaded();
   this.loggingListener.logLoaded();
  }

  @Override
  public final void onAdOpened() {
    this.adListener.onAdOpened();
  }

  @Override
  public final void onAdClicked() {
    this.adListener.onAdClicked();
  }

  @Override
  public final void onAdImpression() {
    this.adListener.onAdImpression();
  }

  public AdListenerForwarder(AdEventListener adListener, LoggingListener loggingListener) {
   this.adListener = adListener;
   this.loggingListener = loggingListener;
  }
}
