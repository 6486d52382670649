package unnamed;

/** Compose's EditCommand: one change applied to an EditingBuffer. */
public interface EditCommand {
    void apply(EditingBuffer buffer);
}
