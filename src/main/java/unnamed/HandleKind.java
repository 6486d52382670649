package unnamed;

/** Compose foundation's Handle: which selection handle (or the cursor) is dragged. */
public enum HandleKind {
    Cursor,
    SelectionStart,
    SelectionEnd
}
