package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2: implementers write g, Kotlin callers invoke it. */
public interface l01 extends Function2<Object, Object, Object> {
    Object g(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return g(p1, p2);
    }
}
