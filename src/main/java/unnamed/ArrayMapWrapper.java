/*
 * A MapWrapper backed by an ArrayMap; empty() gives each caller its own new empty map.
 */
package unnamed;

import android.util.ArrayMap;

public final class ArrayMapWrapper extends MapWrapper {
    public static ArrayMapWrapper empty() {
        return new ArrayMapWrapper(new ArrayMap());
    }

    public ArrayMapWrapper(ArrayMap arrayMap) {
        super(arrayMap);
    }
}
