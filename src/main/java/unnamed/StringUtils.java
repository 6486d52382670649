package unnamed;

/** Kotlin's String.startsWith(prefix, ignoreCase) under the merged program's name. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(str, prefix, ignoreCase);
    }
}
