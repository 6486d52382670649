package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (Scale; the smallest join: a marker). */
public interface ScaleSpec {
}
