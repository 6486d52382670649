package unnamed;

/** A failed outcome held where a value was expected (like Kotlin's Result.Failure). */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
