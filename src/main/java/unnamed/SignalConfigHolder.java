/*
 * Fixed Supplier of a SignalConfig: get() forwards to getConfig(), which returns the config passed
 * to the constructor.
 */
package unnamed;

/**
 * Supplies the SignalConfig it was given.
 */
public final class SignalConfigHolder implements Supplier<SignalConfig> {
    public final SignalConfig config;

    public SignalConfigHolder(SignalConfig config) {
        this.config = config;
    }

    public SignalConfig getConfig() {
        return config;
    }

    @Override
    public SignalConfig get() {
        return getConfig();
    }
}
