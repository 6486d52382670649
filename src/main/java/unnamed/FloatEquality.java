package unnamed;

/** Float equality as Kotlin compares floats (Float.compare, so NaN equals NaN). */
public final class FloatEquality {
    private FloatEquality() {
    }

    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
