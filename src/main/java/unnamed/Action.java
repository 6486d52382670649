package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under the app's name. Implementers write invoke; callers also reach it as
 * run, get or perform.
 */
public interface Action extends Function0<Object> {
    default Object run() {
        return invoke();
    }

    default Object get() {
        return invoke();
    }

    default Object perform() {
        return invoke();
    }
}
