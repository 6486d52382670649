package unnamed;

/** The text an EditingBuffer holds (Compose's PartialGapBuffer, a CharSequence). */
public interface TextContent extends CharSequence {
}
