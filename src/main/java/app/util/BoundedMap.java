/*
 * A LinkedHashMap that evicts after each insert. In insertion order, the eldest is the first key
 * added, and putting an existing key again does not move it. Example: with maxSize 2, putting a, b
 * and c drops a.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most maxSize entries: adding one more drops the oldest.
 */
public class BoundedMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public BoundedMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
