package unnamed;

/** Compose's MeasureResult: what a measure pass answers (a ContextResult, made by the scope's layout). */
public interface MeasureOutcome {
}
