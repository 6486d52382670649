package unnamed;

/** The frame a TimedSource has at a position (a marker). */
public interface TimedFrame {
}
