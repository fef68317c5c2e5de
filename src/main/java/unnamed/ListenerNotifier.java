package unnamed;

public final class ListenerNotifier {

    /**
     * Returns a Runnable that tells listener onAdLoaded each time it runs.
     */
    public static Runnable create(AdEventListener listener) {
        return listener::onAdLoaded;
    }
}
