package unnamed;

/** A capture result or error on a CaptureNode's edge (a marker). */
public interface ResultEvent {
}
