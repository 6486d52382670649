/*
 * Tests whether a character range and its emoji span match, and exposes an associated value.
 */
package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public interface CharSpanMatcher {

    boolean matches(CharSequence input, int startIndex, int endIndex, TypefaceEmojiRasterizer span);

    Object getValue();

}
