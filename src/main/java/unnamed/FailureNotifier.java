package unnamed;

/**
 * Tells the loader's ad event listener that the load failed, with the error's code.
 */
public final class FailureNotifier implements Runnable {
    public final BannerLoadListener loadListener;
    public final AdLoadedItem error;

    public FailureNotifier(BannerLoadListener loadListener, AdLoadedItem error) {
        this.loadListener = loadListener;
        this.error = error;
    }

    @Override
    public final void run() {
        BannerAdLoader.getAdEventListener(loadListener.owner).onAdFailedToLoad(error.code);
    }
}
