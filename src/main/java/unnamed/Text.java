package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers. */
public final class Text {
    /** Kotlin's isBlank. */
    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** Kotlin's split(vararg delimiters) on characters. */
    public static java.util.List split(String text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    private Text() {
    }

    /** The first n characters of text (take). */
    public static String limitLength(int n, String text) {
        return StringsKt.take(text, n);
    }
}
