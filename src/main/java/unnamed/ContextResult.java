package unnamed;

/** What a ContextFactory builds (Compose's MeasureResult: ContextFactory is a MeasureScope). */
public interface ContextResult extends MeasureOutcome {
}
