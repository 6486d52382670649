package unnamed;

import java.util.Map;

/** CameraX's MutableTagBundle: a TagBundle over the map given. */
public class MapWrapper extends MapBase {
    public MapWrapper(Map entries) {
        super(entries);
    }
}
