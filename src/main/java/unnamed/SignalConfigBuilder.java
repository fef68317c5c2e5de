package unnamed;

/**
 * The sections a SignalConfig copies. Unset sections stay null; the spec maps start empty.
 */
public final class SignalConfigBuilder {
    public PrimaryInfo primaryInfo;
    public SecondaryInfo secondaryInfo;
    public TertiaryInfo tertiaryInfo;
    public ExtraInfo extraInfo;
    public AdditionalInfo additionalInfo;
    public BannerConfig bannerConfig;
    public final IndexedMap<String, FirstSpec> firstSpecs = new IndexedMap<>();
    public final IndexedMap<String, SecondSpec> secondSpecs = new IndexedMap<>();
}
