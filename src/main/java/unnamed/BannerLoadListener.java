/*
 * Handles the outcome of one banner load for a BannerAdLoader. On success it moves the ad's view
 * into the loader's container, first detaching it from any earlier parent, and wires event and
 * view listeners when the NOTIFY_LISTENERS flag is on. It then tells the listener and reports the
 * ad's latency. On failure it maps the error, reports it and tells the listener. Both paths clear
 * the loader's pending load and run while holding the loader's lock, so they cannot interleave
 * with other code synchronized on it.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

public final class BannerLoadListener implements ResultCallback {
    public final BannerAdLoader owner;
    public final RequestHolder requestHolder;
    public final BannerListener listener;

    @Override
    public final void onSuccess(Object obj) {
        BannerAd bannerAd = (BannerAd) obj;
        synchronized (owner) {
            // Clears the owner's pending-load slot so it no longer refers to this finished
            // request.
            BannerAdLoader.setPendingLoad(owner, null);
            BannerAdLoader.getContainerView(owner).removeAllViews();
            if (bannerAd.getView() != null) {
                // A view still attached elsewhere must leave that parent before addView below,
                // because Android throws when a view that already has a parent is added.
                ViewParent parent = bannerAd.getView().getParent();
                if (parent instanceof ViewGroup) {
                    String sourceName = bannerAd.getSource() == null ? "" : bannerAd.getSource().getName();
                    AdLogger.warn("Banner view provided from " + sourceName + " already has a parent view. Removing its old parent.");
                    ((ViewGroup) parent).removeView(bannerAd.getView());
                }
            }
            if (FlagStore.get().getValue(Flags.NOTIFY_LISTENERS)) {
                ViewEventBinder eventBinder = bannerAd.getEventBinder();
                eventBinder.bindEventListener(BannerAdLoader.getAdEventListener(owner));
                eventBinder.bindViewListener(BannerAdLoader.getViewListener(owner));
            }
            // A banner without a view leaves the container empty.
            if (bannerAd.getView() != null) {
                BannerAdLoader.getContainerView(owner).addView(bannerAd.getView());
            }
            // The listener is told only after any view is in the container.
            listener.onAdLoaded(bannerAd);
            if (FlagStore.get().getValue(Flags.NOTIFY_LISTENERS)) {
                BannerAdLoader.getExecutor(owner).execute(ListenerNotifier.create(BannerAdLoader.getAdEventListener(owner)));
            }
            BannerAdLoader.getLatencyReporter(owner).reportLatency(bannerAd.getLatency());
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        AdLoadedItem loadAdError = requestHolder.getErrorMapper().map(th);
        synchronized (owner) {
            BannerAdLoader.setPendingLoad(owner, null);
            requestHolder.getErrorReporter().report(loadAdError);
            if (FlagStore.get().getValue(Flags.NOTIFY_LISTENERS)) {
                BannerAdLoader.getExecutor(owner).execute(new FailureNotifier(this, loadAdError));
            }
            // A fixed value of 60 is reported as the latency here, since no BannerAd with its own
            // latency exists on this path.
            BannerAdLoader.getLatencyReporter(owner).reportLatency(60);
            ErrorLogger.log(loadAdError.message, th, "BannerAdLoader.onFailure");
            listener.onAdFailed();
        }
    }

    public BannerLoadListener(BannerAdLoader loader, BannerListener bannerListener, RequestHolder holder) {
        this.owner = loader;
        this.listener = bannerListener;
        this.requestHolder = holder;
    }
}
