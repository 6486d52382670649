package unnamed;

/**
 * Merged library lambdas, picked by kind: 6 ElevatedBox's draw-cache block (does nothing here),
 * 8 CameraX's shutdown step of TaggedValueHolder, 10 Job.asListenableFuture's completion handler
 * (CallbackDispatcher tag 0), 14 TypefaceLoader's. No app code runs them; {@link #h} is the function
 * CallbackDispatcher's apply forwards to.
 */
public final class ShutdownTask {
    public final int kind;
    public final Object target;

    public ShutdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object h(Object arg) {
        if (kind == 6) {
            return null;
        }
        throw new IllegalStateException("library lambda (ShutdownTask kind " + kind + ") not in this build");
    }
}
