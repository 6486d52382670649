package unnamed;

/** Kotlin's Intrinsics.areEqual (null-safe equals) as QuadTuple and TransitionData call it. */
public final class NullSafe {
    private NullSafe() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
