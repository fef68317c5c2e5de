package unnamed;

public final class ObjectsUtil {

    /**
     * True when both are null or a equals b.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
