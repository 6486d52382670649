package unnamed;

import kotlin.jvm.functions.Function3;

/** Kotlin's Function3 under the app's name (composable lambdas with a receiver, suspend lambdas of two arguments). */
public interface Scheduler extends Function3<Object, Object, Object, Object> {
}
