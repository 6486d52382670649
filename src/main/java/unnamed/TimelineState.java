package unnamed;

/** The state LaunchContinuation keeps across a suspension. */
public interface TimelineState {
}
