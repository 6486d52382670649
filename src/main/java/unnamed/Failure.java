package unnamed;

/** A failed outcome held in place of a value (what Kotlin's Result holds for a failure). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
