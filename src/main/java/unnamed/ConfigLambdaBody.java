package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The second composable body (config) of ConstantsHolder's singletons. Its content is not in the app:
 * it composes nothing, skipping when it may.
 */
public final class ConfigLambdaBody implements Function2<Composer, Integer, Unit> {
    public static final ConfigLambdaBody INSTANCE = new ConfigLambdaBody();

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
