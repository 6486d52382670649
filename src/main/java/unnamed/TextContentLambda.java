/*
 * Wraps a banner message as a composable lambda whose invocation draws it through ScannerContent's
 * draw.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

/** Scanner screen content: the banner's message. */
final class TextContentLambda extends ScannerContent implements Function2 {
    TextContentLambda(String message, int kind, byte unused) {
        super(message, null, null, 8);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed-flags argument is dropped; only the composer reaches draw.
        return draw(composer);
    }
}
