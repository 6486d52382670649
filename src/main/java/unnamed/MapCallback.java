package unnamed;

import java.util.Map;

/** A build callback over a fixed map (CleanupTracker's map form): it answers with the map. */
public final class MapCallback implements ActionCallback {
    public final int kind;
    public final Map map;

    public MapCallback(int kind, Map map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public Object invoke(Object state) {
        return map;
    }
}
