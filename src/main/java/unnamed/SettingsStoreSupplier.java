/*
 * Fixed Supplier of a SettingsStore: get() forwards to provide(), which returns the instance
 * passed to the constructor on every call.
 */
package unnamed;

/**
 * Supplies the SettingsStore it was given.
 */
public final class SettingsStoreSupplier implements Supplier<SettingsStore> {
    public final SettingsStore value;

    public SettingsStoreSupplier(SettingsStore value) {
        this.value = value;
    }

    public SettingsStore provide() {
        return value;
    }

    @Override
    public SettingsStore get() {
        return provide();
    }
}
