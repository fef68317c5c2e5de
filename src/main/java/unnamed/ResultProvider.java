package unnamed;

/**
 * Factory that builds a ConfigResult from the supplied BannerConfig
 **/
public final class ResultProvider implements Factory<ConfigResult> {
    public final Supplier<BannerConfig> source;

    public ResultProvider(Supplier<BannerConfig> source) {
        this.source = source;
    }

    @Override
    public final ConfigResult get() {
        // The supplier must be a BannerConfigSource, or this cast throws ClassCastException.
        BannerConfig config = ((BannerConfigSource) source).getBannerConfig();
        return new ConfigResult(config);
    }
}
