package unnamed;

/**
 * Holds the entry store, clock and analytics a weight screen works with.
 */
public final class WeightViewModel {
    public final EntryStore entryStore;
    public final Clock clock;
    public final Analytics analytics;

    public WeightViewModel(EntryStore entryStore, Clock clock, Analytics analytics) {
        this.entryStore = entryStore;
        this.clock = clock;
        this.analytics = analytics;
    }
}
