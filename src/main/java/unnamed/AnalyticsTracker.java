/*
 * Bundles a Context with four collaborators in public final fields, all set once by the
 * constructor. Code doing analytics tracking can reach every part through this one object, which
 * has no logic of its own.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the parts analytics tracking works with.
 */
public final class AnalyticsTracker {
    public final Context context;
    public final NetworkClient networkClient;
    public final SettingsStore settingsStore;
    public final Logger logger;
    public final SessionStore sessionStore;

    public AnalyticsTracker(Context context, NetworkClient networkClient, SettingsStore settingsStore,
            Logger logger, SessionStore sessionStore) {
        this.context = context;
        this.networkClient = networkClient;
        this.settingsStore = settingsStore;
        this.logger = logger;
        this.sessionStore = sessionStore;
    }
}
