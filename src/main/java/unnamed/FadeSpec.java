package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (Fade; the smallest join: a marker). */
public interface FadeSpec {
}
