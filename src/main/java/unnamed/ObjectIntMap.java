package unnamed;

import androidx.collection.MutableObjectIntMap;

/**
 * androidx.collection's ObjectIntMap as the runtime's inlined scans read it: a real
 * MutableObjectIntMap whose table (keys, values, metadata) is mirrored in these fields after every
 * change.
 */
public final class ObjectIntMap {
    public final MutableObjectIntMap<Object> map = new MutableObjectIntMap<>();
    public Object[] keys;
    public int[] values;
    public long[] metadata;

    public ObjectIntMap() {
        sync();
    }

    private void sync() {
        keys = map.keys;
        values = map.values;
        metadata = map.metadata;
    }

    public void put(Object key, int value) {
        map.set(key, value);
        sync();
    }

    public int getOrDefault(Object key, int defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }

    public int size() {
        return map.getSize();
    }
}
