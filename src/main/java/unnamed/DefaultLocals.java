package unnamed;

/** A composition local's default value (one shared instance). */
public final class DefaultLocals {
    public static final DefaultLocals INSTANCE = new DefaultLocals();

    private DefaultLocals() {
    }
}
