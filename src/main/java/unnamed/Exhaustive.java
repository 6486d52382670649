package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Thrown where a when over a sealed type meets a case it does not know. */
public final class Exhaustive {
    private Exhaustive() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
