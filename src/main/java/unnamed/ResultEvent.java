package unnamed;

/** A capture result or error on a CaptureNode's edge (the smallest join: a marker). */
public interface ResultEvent {
}
