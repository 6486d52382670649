/*
 * Holds an integer ratio and serves it through ValueGetter.get.
 */
package unnamed;

// Returns numerator / denominator as a float.
public final class AspectRatio implements ValueGetter {
    public final int numerator;
    public final int denominator;

    public AspectRatio(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final Object get() {
        // The division is done in float, so 16 and 9 give about 1.7777778 rather than 1, and a
        // zero denominator gives Infinity or NaN instead of an exception.
        return Float.valueOf((float) numerator / (float) denominator);
    }
}
