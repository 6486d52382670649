package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

/**
 * Compose's ComposableLambdaImpl (final in the runtime) as the compiler's singletons build it:
 * (key, block, tracked). Invoking it runs the real composable lambda.
 */
public final class KeyedLambda implements Function2<Composer, Integer, Object> {
    public final ComposableLambdaImpl lambda;

    public KeyedLambda(int key, Object block, boolean tracked) {
        this.lambda = new ComposableLambdaImpl(key, tracked, block);
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        return lambda.invoke(composer, changed);
    }
}
