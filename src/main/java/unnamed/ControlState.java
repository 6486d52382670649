package unnamed;

/** A value a PreviewController (CameraX's CameraControlInternal) takes or gives (a marker). */
public interface ControlState {
}
