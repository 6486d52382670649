package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (Scale; a marker). */
public interface ScaleSpec {
}
