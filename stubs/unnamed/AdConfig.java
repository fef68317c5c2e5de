// Stands in for the ad unit configuration: one fixed test banner id.
package unnamed;

public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getBannerId() {
        return "test-banner-unit";
    }
}
