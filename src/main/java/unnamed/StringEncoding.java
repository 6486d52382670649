/*
 * Converts strings to UTF-8 byte arrays through Kotlin's encodeToByteArray; holds static members
 * only.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.encodeToByteArray (UTF-8). */
public final class StringEncoding {
    /**
     * Private, so the class is never instantiated.
     */
    private StringEncoding() {
    }

    public static byte[] toBytes(String text) {
        return StringsKt.encodeToByteArray(text);
    }
}
