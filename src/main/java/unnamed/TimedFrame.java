package unnamed;

/** The frame a TimedSource has at a position (the smallest join: a marker). */
public interface TimedFrame {
}
