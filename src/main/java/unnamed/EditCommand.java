package unnamed;

/** Compose's EditCommand: one change applied to an EditingBuffer (the smallest join). */
public interface EditCommand {
    void apply(EditingBuffer buffer);
}
