package unnamed;

/**
 * A single no-argument callback; ListenerRegistry keeps these by int key.
 */
public interface Listener {

    void onTriggered();
}
