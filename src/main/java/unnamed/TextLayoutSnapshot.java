package unnamed;

/** Compose's TextLayoutResultProxy as SelectionDragListener uses it: maps a decoration-box offset into the text's inner coordinates. */
public interface TextLayoutSnapshot {
    long mapOffset(long offset);
}
