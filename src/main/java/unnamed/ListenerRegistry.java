package unnamed;

import android.util.SparseArray;

/**
 * Listeners by key, told in key order when the registry's ListenerNotifyTask runs.
 */
public final class ListenerRegistry {
    public final SparseArray<Listener> listeners = new SparseArray<>();

    public static SparseArray<Listener> getListeners(ListenerRegistry owner) {
        return owner.listeners;
    }
}
