package unnamed;

/** A composition local's default value (one shared instance). */
public final class DefaultState {
    public static final DefaultState INSTANCE = new DefaultState();

    private DefaultState() {
    }
}
