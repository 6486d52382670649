/*
 * Wraps one int weight as a value type whose equality, hash and text all come from that int.
 */
package unnamed;

/** Compose text's FontWeight: a weight from 1 to 1000 (400 normal), compared by value. */
public final class FontWeightValue {
    public static final FontWeightValue NORMAL = new FontWeightValue(400);

    public final int weight;

    public FontWeightValue(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        // Only the weight is compared, so new FontWeightValue(400) equals NORMAL. The constructor
        // does not enforce the 1 to 1000 range.
        return other instanceof FontWeightValue && ((FontWeightValue) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontWeight(weight=" + weight + ')';
    }
}
