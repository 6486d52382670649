package stubs;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CameraX's UseCaseGroup: a view port and the use cases bound together. */
public final class UseCaseGroup {
    public final ViewPort viewPort;
    public final List<Object> useCases;

    UseCaseGroup(ViewPort viewPort, List<Object> useCases) {
        this.viewPort = viewPort;
        this.useCases = useCases;
    }

    /** Stand-in for CameraX's UseCaseGroup.Builder: a = the view port, b = the use cases, a() = build. */
    public static final class Builder {
        public ViewPort a;
        public final List<Object> b = new ArrayList<>();

        public UseCaseGroup a() {
            return new UseCaseGroup(a, new ArrayList<>(b));
        }
    }
}
