package unnamed;

public final class SignalValues {

    /**
     * The system property of that name, or null when unset (also for an empty name).
     */
    public static String getValue(String name) {
        return System.getProperties().getProperty(name);
    }
}
