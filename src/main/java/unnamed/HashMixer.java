package unnamed;

/** The hash step of Kotlin's generated hashCode for a float field: (hash + the float's hash) times the factor. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
