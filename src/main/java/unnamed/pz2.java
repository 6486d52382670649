package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers under their short names. */
public final class pz2 {
    private pz2() {
    }

    /** trimEnd(text, c) */
    public static String U(String text, char c) {
        return StringsKt.trimEnd(text, c);
    }

    /** take(text, count), with the arguments the other way round. */
    public static String S(int count, String text) {
        return kotlin.text.StringsKt.take(text, count);
    }
}
