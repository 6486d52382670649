package unnamed;

/** A camera session's state (CameraSession.setState; SuspendLambdaContinuation keeps one). */
public interface SessionState {
}
