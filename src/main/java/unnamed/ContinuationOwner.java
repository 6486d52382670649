package unnamed;

/** The suspend function whose call state a continuation holds: resuming it re-enters the function with that state (for a library piece). */
public interface ContinuationOwner {
    Object resume(int flags, Continuation2 continuation);
}
