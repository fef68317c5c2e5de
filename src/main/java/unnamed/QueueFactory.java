package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class QueueFactory {

    /**
     * A new empty FIFO queue with room for capacity elements; it grows as needed.
     */
    public static <T> Queue<T> createQueue(int capacity) {
        return new ArrayDeque<>(capacity);
    }
}
