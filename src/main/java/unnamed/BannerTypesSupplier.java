/*
 * Returns the one-element set {"banner"} when the provided config has a banner config, otherwise
 * an empty set; both sets are immutable.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Supplies a set of supported banner types.
 */
public final class BannerTypesSupplier implements Factory {

  public final Supplier<SignalConfig> configProvider;

  public BannerTypesSupplier(Supplier<SignalConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Set<String> newSet;
    // configProvider must actually be a SignalConfigHolder, or this cast throws
    // ClassCastException.
    if (((SignalConfigHolder) configProvider).getConfig().getBannerConfig() != null) {
      newSet = Collections.singleton("banner");
    } else {
      newSet = Collections.emptySet();
    }
    NullChecks.checkNotNull(newSet);
    return newSet;
  }
}
