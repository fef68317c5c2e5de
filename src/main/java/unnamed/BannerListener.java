package unnamed;

/**
 * Two load outcomes: success hands over the BannerAd, failure carries nothing.
 */
public interface BannerListener {

    void onAdLoaded(BannerAd bannerAd);

    void onAdFailed();
}
