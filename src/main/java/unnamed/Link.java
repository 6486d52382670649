package unnamed;

/** kotlinx.collections.immutable's Links: an ordered-set element's previous and next neighbours. */
public final class Link {
    public final Object previous;
    public final Object next;

    public Link(Object previous, Object next) {
        this.previous = previous;
        this.next = next;
    }
}
