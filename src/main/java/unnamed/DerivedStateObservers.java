package unnamed;

/** Compose's derivedStateObservers(): the observers told when a derived state calculates (none here). */
public final class DerivedStateObservers {
    private static final ObjectList NONE = new ObjectList();

    private DerivedStateObservers() {
    }

    public static ObjectList currentObservers() {
        return NONE;
    }
}
