package unnamed;

/**
 * Takes one latency value, of the kind BannerAd.getLatency gives.
 */
public interface LatencyReporter {

    void reportLatency(int latency);
}
