package unnamed;

/** The marker SelectionDragListener passes with a selection update, by its kind. */
public final class MarkerType {
    public final int kind;

    public MarkerType(int kind) {
        this.kind = kind;
    }
}
