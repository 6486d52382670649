package unnamed;

/** The dispatcher composition locals default to. */
public final class DispatcherDefaults {
    public static final Dispatcher current = DispatcherHolder.defaultDispatcher;

    private DispatcherDefaults() {
    }
}
