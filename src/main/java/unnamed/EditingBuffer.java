package unnamed;

/** Compose's EditingBuffer as SetSelectionCommand uses it: its text and the selection. */
public final class EditingBuffer {
    public Object text;
    public int selectionStart;
    public int selectionEnd;

    public EditingBuffer(Object text) {
        this.text = text;
    }

    public void select(int start, int end) {
        this.selectionStart = start;
        this.selectionEnd = end;
    }
}
