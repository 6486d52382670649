package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the code's name (a restart lambda: Compose calls it with the Composer and the changed flags). */
public interface Lambda2 extends Function2<Object, Object, Object> {
}
