package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (ChangeSize; a marker). */
public interface ChangeSizeSpec {
}
