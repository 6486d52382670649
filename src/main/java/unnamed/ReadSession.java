package unnamed;

/** The anchor bounds a position is read for. */
public interface ReadSession {
}
