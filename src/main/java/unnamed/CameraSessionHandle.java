package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/** camera-pipe's UseCaseCamera as ModeSwitchCoroutine's mode 2 reads it: whether it is closed, and its controls. */
public final class CameraSessionHandle {
    /** Set once the camera is closed. */
    public static final class CloseState {
        private final AtomicBoolean closed = new AtomicBoolean();

        public boolean isSet() {
            return closed.get();
        }

        public void set() {
            closed.set(true);
        }
    }

    public final CloseState closeState = new CloseState();
    public final Supplier<CameraControls> controlsProvider;

    public CameraSessionHandle(Supplier<CameraControls> controlsProvider) {
        this.controlsProvider = controlsProvider;
    }
}
