package unnamed;

/** One of Compose animation's enter/exit effects a TransitionData holds (Slide; a marker). */
public interface SlideSpec {
}
