package unnamed;

/** A document corner finder: the page's corners in a frame, or null when it could not run. */
public interface Callback {
    Score detect(IntImage image);
}
