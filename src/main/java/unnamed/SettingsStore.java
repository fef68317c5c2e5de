package unnamed;

/**
 * Declares no members; SettingsStoreSupplier hands out instances of this type.
 */
public interface SettingsStore {
}
