package unnamed;

/** A closed range first..last (Kotlin's IntRange). */
public final class IntInterval extends IntSteps {
    public IntInterval(int first, int last, int step) {
        super(first, last, step);
    }
}
