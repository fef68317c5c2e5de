/*
 * get() delegates to getBannerConfig, so both return the one instance passed in, null included.
 */
package unnamed;

/**
 * Supplies the BannerConfig it was given.
 */
public final class BannerConfigSource implements Supplier<BannerConfig> {
    public final BannerConfig bannerConfig;

    public BannerConfigSource(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    @Override
    public BannerConfig get() {
        return getBannerConfig();
    }
}
