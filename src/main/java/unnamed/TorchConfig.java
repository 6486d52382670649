package unnamed;

/** A value a PreviewController (CameraX's CameraControlInternal) takes or gives (the smallest join: a marker). */
public interface TorchConfig {
}
