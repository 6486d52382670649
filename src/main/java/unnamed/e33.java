package unnamed;

/** A pair of values under its short name, as ThreadDispatchExecutor reads the Handler from X (the smallest join). */
public final class e33 {
    public final Object X;
    public final Object Y;

    public e33(Object first, Object second) {
        this.X = first;
        this.Y = second;
    }
}
