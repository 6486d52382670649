package unnamed;

import androidx.compose.runtime.MutableState;

/** Scanner screen content: 0 the straightened page, 4 the footer button's label. */
final class ContentLambdas extends ScannerContent {
    ContentLambdas(Object first, Object second, int kind) {
        super(first, second, null, kind);
    }
}
