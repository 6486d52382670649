package unnamed;

/**
 * The suspend functions that the first commit's continuation frames re-enter when resumed, where
 * the function itself is not in the program (library internals no job calls): resuming such a
 * frame fails with this error.
 */
final class SuspendFrames {
    private SuspendFrames() {
    }

    static IllegalStateException missing(String function) {
        return new IllegalStateException(function + ": the suspend function this frame re-enters is not in the program");
    }
}
