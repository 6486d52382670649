package unnamed;

/** A mutable reference under its short name (the cached database wrapper in V; the smallest join). */
public final class sr0 {
    public Object V;
}
