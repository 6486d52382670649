package unnamed;

import java.util.Collections;
import java.util.Map;

/** The alignment lines a layout reports: Origin is none. */
public final class PlacementOrigin {
    public static final Map Origin = Collections.emptyMap();

    private PlacementOrigin() {
    }
}
