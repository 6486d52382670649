package unnamed;

/** One outcome of matching a page format: TextFormat, AmbiguousFormat or UnknownFormat. */
public interface FormatMatch extends ImageFormat {
}
