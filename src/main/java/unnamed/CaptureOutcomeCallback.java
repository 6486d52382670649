package unnamed;

/** The capture-outcome callback CallbackDispatcher serves (its {@code a}); forwards to a ResultHandler. */
public interface CaptureOutcomeCallback {
    void a(CaptureOutcome outcome);
}
