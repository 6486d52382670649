package unnamed;

/** The latest event of a gesture in progress (InProgress). */
public interface ProgressEvent {
}
