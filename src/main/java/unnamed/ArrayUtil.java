package unnamed;

public final class ArrayUtil {

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * In the ascending array, the index of the last element below value, or, when inclusive, of the
     * first element equal to it. Without such an element the result is -1, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        // Ends at the first element not below value.
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        int index = inclusive && low < array.length && array[low] == value ? low : low - 1;
        return stayInBounds ? Math.max(0, index) : index;
    }
}
