package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (Slide; the smallest join: a marker). */
public interface SlideSpec {
}
