package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (Fade; a marker). */
public interface FadeSpec {
}
