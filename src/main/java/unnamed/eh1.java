package unnamed;

/** Kotlin's Intrinsics under its short name: e is areEqual (null-safe equals). */
public final class eh1 {
    private eh1() {
    }

    public static boolean e(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** CoroutineContext.plus: the first context with the second's elements. */
    public static kotlin.coroutines.CoroutineContext z(kotlin.coroutines.CoroutineContext first, kotlin.coroutines.CoroutineContext second) {
        return first.plus(second);
    }
}
