package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map whose keys can also be read by index, in insertion order.
 */
public final class IndexedMap<K, V> extends LinkedHashMap<K, V> {

    public IndexedMap() {
    }

    public IndexedMap(Map<K, V> map) {
        super(map);
    }

    public K keyAt(int index) {
        return new ArrayList<>(keySet()).get(index);
    }
}
