package unnamed;

/** Kotlin's comparisons under its short name: n is compareValues (nulls first). */
public final class d6 {
    private d6() {
    }

    @SuppressWarnings("unchecked")
    public static int n(Comparable first, Comparable second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }

    /** Kotlin's addSuppressed (TaggedValueHolder). */
    public static void g(Throwable first, Throwable second) {
        kotlin.ExceptionsKt.addSuppressed(first, second);
    }
}
