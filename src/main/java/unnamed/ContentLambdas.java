package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

/** Scanner screen content: 0 the straightened page, 4 the footer button's label. */
final class ContentLambdas extends ScannerContent implements Function3 {
    ContentLambdas(Object first, Object second, int kind) {
        super(first, second, null, kind);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return draw(composer);
    }
}
