package unnamed;

/** What a WindowMetricsCalculator is asked for besides the context (unused by WindowBoundsCalculator; a marker). */
public interface WindowRequest {
}
