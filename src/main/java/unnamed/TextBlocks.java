/*
 * Delegates to Kotlin's trimIndent, removing common indentation and blank first and last lines.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.trimIndent(). */
public final class TextBlocks {
    private TextBlocks() {
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
