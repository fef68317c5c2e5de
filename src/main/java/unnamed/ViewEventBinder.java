package unnamed;

/**
 * Connects a banner's view events to the loader's listeners.
 */
public interface ViewEventBinder {

    void bindEventListener(AdEventListener listener);

    void bindViewListener(Object listener);
}
