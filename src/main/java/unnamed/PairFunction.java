package unnamed;

/** A two-argument function over a range of rows, written as applyRange; it runs as any l01. */
public interface PairFunction extends l01 {
    Object applyRange(Object p1, Object p2);

    @Override
    default Object g(Object p1, Object p2) {
        return applyRange(p1, p2);
    }
}
