package unnamed;

/** What a WindowMetricsCalculator is asked for besides the context (unused by WindowBoundsCalculator; the smallest join: a marker). */
public interface WindowRequest {
}
