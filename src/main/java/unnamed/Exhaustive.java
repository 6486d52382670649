package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a when over a sealed type meets a case it does not know. */
public final class Exhaustive {
    private Exhaustive() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    /** An iterator's next or previous past its end. */
    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }
}
