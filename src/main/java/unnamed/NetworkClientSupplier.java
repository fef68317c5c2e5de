/*
 * get() forwards to provide(), which returns the NetworkClient fixed at construction, so the same
 * instance comes back on every call.
 */
package unnamed;

/**
 * Supplies the NetworkClient it was given.
 */
public final class NetworkClientSupplier implements Supplier<NetworkClient> {
    public final NetworkClient value;

    public NetworkClientSupplier(NetworkClient value) {
        this.value = value;
    }

    public NetworkClient provide() {
        return value;
    }

    @Override
    public NetworkClient get() {
        return provide();
    }
}
