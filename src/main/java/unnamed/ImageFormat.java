package unnamed;

/** The page format that a scan was matched to. */
public interface ImageFormat {
}
