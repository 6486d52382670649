package unnamed;

import java.util.Map;

import android.util.ArrayMap;

/** CameraX's TagBundle: tags by key, held in entries (an ArrayMap unless one is given). */
public class MapBase {
    public final Map entries;

    public MapBase() {
        this(new ArrayMap());
    }

    public MapBase(Map entries) {
        this.entries = entries;
    }
}
