package unnamed;

/** Receives a capture outcome from CallbackDispatcher's {@code a}. */
public interface ResultHandler {
    void i(CaptureOutcome outcome);
}
