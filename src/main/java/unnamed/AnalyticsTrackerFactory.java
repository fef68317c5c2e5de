/*
 * Builds a new AnalyticsTracker on every get() call. Its five dependencies come from the suppliers
 * given to the constructor, and are fetched in this order: context, network client, settings
 * store, logger, then session store.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsTrackerFactory implements Factory {
    public final Supplier<Context> contextProvider;
    public final Supplier<NetworkClient> networkClientProvider;
    public final Supplier<SettingsStore> settingsStoreProvider;
    public final Supplier<Logger> loggerProvider;
    public final Supplier<SessionStore> sessionStoreProvider;

    @Override
    public final Object get() {
        // The first four suppliers are cast to their concrete supplier types and read through
        // provide(), so a supplier of any other type throws ClassCastException at these casts.
        // Only the session store is read through the plain get().
        Context context = ((ContextSupplier) contextProvider).provide();
        NetworkClient networkClient = ((NetworkClientSupplier) networkClientProvider).provide();
        SettingsStore settingsStore = ((SettingsStoreSupplier) settingsStoreProvider).provide();
        Logger logger = ((LoggerSupplier) loggerProvider).provide();
        SessionStore sessionStore = sessionStoreProvider.get();
        return new AnalyticsTracker(context, networkClient, settingsStore, logger, sessionStore);
    }

    public AnalyticsTrackerFactory(Supplier<Context> contextProvider, Supplier<NetworkClient> networkClientProvider,
            Supplier<SettingsStore> settingsStoreProvider, Supplier<Logger> loggerProvider,
            Supplier<SessionStore> sessionStoreProvider) {
        this.contextProvider = contextProvider;
        this.networkClientProvider = networkClientProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.loggerProvider = loggerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }
}
