/*
 * Holds, in final fields, what a banner load needs: the container, two listeners, an executor and
 * a latency reporter. The one mutable field records the load in progress.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Loads banners into a container. The static accessors give a BannerLoadListener its loader's
 * parts; callers lock the loader around them.
 */
public final class BannerAdLoader {
    public final ViewGroup containerView;
    public final AdEventListener adEventListener;
    /**
     * Typed only as Object, so users must cast it to the listener type they expect.
     */
    public final Object viewListener;
    public final Executor executor;
    public final LatencyReporter latencyReporter;
    /** The load in flight, or null when none is. */
    public Future<?> pendingLoad;

    public BannerAdLoader(ViewGroup containerView, AdEventListener adEventListener, Object viewListener,
            Executor executor, LatencyReporter latencyReporter) {
        this.containerView = containerView;
        this.adEventListener = adEventListener;
        this.viewListener = viewListener;
        this.executor = executor;
        this.latencyReporter = latencyReporter;
    }

    public static void setPendingLoad(BannerAdLoader loader, Future<?> load) {
        // A plain assignment with no locking of its own; passing null clears the record of a load
        // in flight.
        loader.pendingLoad = load;
    }

    public static ViewGroup getContainerView(BannerAdLoader loader) {
        return loader.containerView;
    }

    public static AdEventListener getAdEventListener(BannerAdLoader loader) {
        // FailureNotifier reaches the listener through here to report a failed load's error code.
        return loader.adEventListener;
    }

    public static Object getViewListener(BannerAdLoader loader) {
        return loader.viewListener;
    }

    public static Executor getExecutor(BannerAdLoader loader) {
        return loader.executor;
    }

    public static LatencyReporter getLatencyReporter(BannerAdLoader loader) {
        return loader.latencyReporter;
    }
}
