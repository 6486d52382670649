package unnamed;

/** Receives a capture outcome from CallbackDispatcher's {@code a} (the smallest join). */
public interface ResultHandler {
    void i(CaptureOutcome outcome);
}
