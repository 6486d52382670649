package unnamed;

/** The text an EditingBuffer holds (Compose's PartialGapBuffer, a CharSequence; the smallest join). */
public interface TextContent extends CharSequence {
}
