package unnamed;

public final class Flags {
    /** Comma-separated names of the system properties AdFlagsCallable reports. */
    public static final Flag<String> ALLOWED_NAMES = new Flag<>("");
    /** Lowest SDK on which AdFlagsCallable reports them. */
    public static final Flag<Integer> MIN_SDK = new Flag<>(21);
    /** Whether a banner load also notifies the loader's listeners. */
    public static final Flag<Boolean> NOTIFY_LISTENERS = new Flag<>(false);
}
