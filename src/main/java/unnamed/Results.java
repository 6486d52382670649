package unnamed;

/** Helpers on outcomes that are a value or a {@link Failure}. */
public final class Results {
    private Results() {
    }

    /** The failure's exception, or null when the outcome is a value. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof Failure ? ((Failure) outcome).exception : null;
    }
}
