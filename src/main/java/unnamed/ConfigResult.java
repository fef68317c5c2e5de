package unnamed;

/**
 * Wraps one BannerConfig in a final field set at construction.
 */
public final class ConfigResult {
    public final BannerConfig config;

    public ConfigResult(BannerConfig config) {
        this.config = config;
    }
}
