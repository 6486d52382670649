package unnamed;

/** Kotlin's Intrinsics under its short name: e is areEqual (null-safe equals). */
public final class eh1 {
    private eh1() {
    }

    public static boolean e(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
