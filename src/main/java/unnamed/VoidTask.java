package unnamed;

/** The body CallbackDispatcher's applyToVoid runs. */
public interface VoidTask {
    Object execute(Object causeOfFailure);
}
