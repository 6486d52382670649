package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (ChangeSize; the smallest join: a marker). */
public interface ChangeSizeSpec {
}
