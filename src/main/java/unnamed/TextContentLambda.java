package unnamed;

import androidx.compose.runtime.MutableState;

/** Scanner screen content: the banner's message. */
final class TextContentLambda extends ScannerContent {
    TextContentLambda(String message, int kind, byte unused) {
        super(message, null, null, 8);
    }
}
