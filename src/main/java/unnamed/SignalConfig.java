/*
 * Holds optional config sections taken from a SignalConfigBuilder, plus two string-keyed spec maps
 * wrapped in IndexedMaps at construction. INSTANCE is built from a freshly constructed builder.
 * listFeatureIds reports which sections are present as numeric ids in a fixed order, and listNames
 * returns the first map's keys in index order.
 */
package unnamed;

import java.util.ArrayList;

public final class SignalConfig {

    public static final SignalConfig INSTANCE;

    public final PrimaryInfo primaryInfo;
    public final SecondaryInfo secondaryInfo;
    public final TertiaryInfo tertiaryInfo;
    public final ExtraInfo extraInfo;
    public final AdditionalInfo extraInfo2;
    public final IndexedMap<String, FirstSpec> firstSpecs;
    public final IndexedMap<String, SecondSpec> secondSpecs;
    public final BannerConfig bannerConfig;
    public SignalConfig(SignalConfigBuilder builder) {
        this.primaryInfo = builder.primaryInfo;
        this.secondaryInfo = builder.secondaryInfo;
        this.tertiaryInfo = builder.tertiaryInfo;
        this.firstSpecs = new IndexedMap<>(builder.firstSpecs);
        this.secondSpecs = new IndexedMap<>(builder.secondSpecs);

        this.extraInfo = builder.extraInfo;
        this.extraInfo2 = builder.additionalInfo;
        this.bannerConfig = builder.bannerConfig;
    }

    /**
     * The token is not read; this constructor only delegates to the single-argument one.
     */
    public SignalConfig(SignalConfigBuilder builder, BuilderToken token) {
        this(builder);
    }

    public final PrimaryInfo getPrimaryInfo() {
        return primaryInfo;
    }

    public final SecondaryInfo getSecondaryInfo() {
        return secondaryInfo;
    }

    public final TertiaryInfo getTertiaryInfo() {
        return tertiaryInfo;
    }

    public final FirstSpec getFirstSpec(String key) {
        return firstSpecs.get(key);
    }

    public final SecondSpec getSecondSpec(String key) {
        return secondSpecs.get(key);
    }

    public final ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public final AdditionalInfo getExtraInfo2() {
        return extraInfo2;
    }

    public final BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    /**
     * Ids are added in the order 6, 1, 2, 3, 7, not ascending. firstSpecs counts only when
     * non-empty, and secondSpecs, extraInfo and bannerConfig never add an id. Example: with only
     * primaryInfo and extraInfo2 set, the result is ["1", "7"].
     */
    public final ArrayList<String> listFeatureIds() {
        ArrayList<String> ordinals = new ArrayList<>();
        if (this.tertiaryInfo != null)
            ordinals.add(Integer.toString(6));
        if (this.primaryInfo != null)
            ordinals.add(Integer.toString(1));
        if (this.secondaryInfo != null)
            ordinals.add(Integer.toString(2));
        if (this.firstSpecs.size() > 0)
            ordinals.add(Integer.toString(3));
        if (this.extraInfo2 != null)
            ordinals.add(Integer.toString(7));
        return ordinals;
    }

    public final ArrayList<String> listNames() {
        ArrayList<String> elems = new ArrayList<>(this.firstSpecs.size());
        // Walks the map by index, so keys come out in the IndexedMap's index order.
        for (int i = 0; i < this.firstSpecs.size(); ++i) {
            elems.add(this.firstSpecs.keyAt(i));
        }
        return elems;
    }

    static {
        SignalConfigBuilder builder = new SignalConfigBuilder();
        INSTANCE = new SignalConfig(builder);
    }

}
