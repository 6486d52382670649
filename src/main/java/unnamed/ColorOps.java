package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The layout node's factory and setters under the corner screen's names (see NodeSetters). */
final class ColorOps {
    static final Function0 constructor = NodeSetters.CONSTRUCTOR;
    static final Function2 setter = NodeSetters.SET_MEASURE_POLICY;
    static final Function2 localMapSetter = NodeSetters.SET_LOCALS;
    static final Function2 versionSetter = NodeSetters.SET_KEY_HASH;
    static final Function1 versionApplier = NodeSetters.APPLY_KEY_HASH;
    static final Function2 applier = NodeSetters.SET_MODIFIER;

    private ColorOps() {
    }
}
