package unnamed;

/** The hash steps of Kotlin's generated hashCode: the running hash plus a field's hash, times the factor. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hashWithBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return hashWithBoolean(hash, factor, value);
    }

    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
