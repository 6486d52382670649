package stubs;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CameraX's UseCaseGroup.Builder: a = the view port, b = the use cases, a() = build. */
public final class lf3 {
    public na1 a;
    public final List<Object> b = new ArrayList<>();

    public UseCaseGroup a() {
        return new UseCaseGroup(a, new ArrayList<>(b));
    }

    /** Stand-in for CameraX's UseCaseGroup. */
    public static final class UseCaseGroup {
        public final na1 viewPort;
        public final List<Object> useCases;

        UseCaseGroup(na1 viewPort, List<Object> useCases) {
            this.viewPort = viewPort;
            this.useCases = useCases;
        }
    }
}
