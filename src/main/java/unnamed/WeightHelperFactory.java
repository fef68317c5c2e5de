/*
 * Builds a new WeightViewModel on each get call from an entry store, a clock and an analytics
 * object. Each comes from its own supplier at that moment.
 */
package unnamed;

public final class WeightHelperFactory implements Factory {
  public final Supplier<EntryStore> entryStoreSupplier;

  public final Supplier<Clock> clockSupplier;

  public final Supplier<Analytics> analyticsSupplier;

  @Override
  public final Object get() {
    // The suppliers are queried on every call, not once when the factory is built.
    return new WeightViewModel(entryStoreSupplier.get(), clockSupplier.get(), analyticsSupplier.get());
  }

  public WeightHelperFactory(Supplier<EntryStore> entryStoreSupplier,
      Supplier<Clock> clockSupplier, Supplier<Analytics> analyticsSupplier) {
    this.entryStoreSupplier = entryStoreSupplier;
    this.clockSupplier = clockSupplier;
    this.analyticsSupplier = analyticsSupplier;
  }
}
