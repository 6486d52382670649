package unnamed;

public abstract class Errors {
    /** Kotlin's ConcurrentModificationException for a collection changed while iterated. */
    public static void throwConcurrentModification() {
        throw new java.util.ConcurrentModificationException();
    }

    /**
     * Always throws. It never returns normally.
     */
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }
}
