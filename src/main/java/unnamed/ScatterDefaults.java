package unnamed;

/** androidx.collection's default scatter capacity. */
public final class ScatterDefaults {
    public static final int capacity = 6;

    private ScatterDefaults() {
    }
}
