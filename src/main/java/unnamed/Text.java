package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers. */
public final class Text {
    private Text() {
    }

    /** The first n characters of text (take). */
    public static String limitLength(int n, String text) {
        return StringsKt.take(text, n);
    }
}
