package unnamed;

/** CameraX camera-pipe's CameraStatus error base. */
public abstract class CameraError {
}
