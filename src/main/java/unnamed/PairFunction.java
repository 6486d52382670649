package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function over a range of rows, written as applyRange; it runs as any Function2. */
public interface PairFunction extends Function2<Object, Object, Object> {
    Object applyRange(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return applyRange(p1, p2);
    }
}
