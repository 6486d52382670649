package unnamed;

/** A {@code Function<Throwable, Void>} as CameraX's future chains take it (CallbackDispatcher's applyToVoid). */
public interface VoidFunction {
    Object applyToVoid(Object causeOfFailure);
}
