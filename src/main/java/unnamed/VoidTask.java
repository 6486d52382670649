package unnamed;

/** The body CallbackDispatcher's applyToVoid runs (the smallest join). */
public interface VoidTask {
    Object execute(Object causeOfFailure);
}
