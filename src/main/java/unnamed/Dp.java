package unnamed;

/**
 * Compose's Dp (a float of density-independent pixels) as the code names it: Java can't make or
 * compare the real inline class, so this holds the value, with Dp's equality (Float.compare) and
 * its text ("12.0.dp", NaN is "Dp.Unspecified").
 */
public final class Dp {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    public static boolean valuesEqual(float first, float second) {
        return areEqual(first, second);
    }

    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dp && areEqual(value, ((Dp) other).value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return format(value);
    }
}
