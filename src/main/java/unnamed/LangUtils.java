package unnamed;

/** Kotlin's Intrinsics.areEqual under the app's name. */
public final class LangUtils {
    private LangUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
