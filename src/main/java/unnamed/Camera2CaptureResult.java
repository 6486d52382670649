package unnamed;

/** CameraX's Camera2CameraCaptureResult: the frame's 3A state. */
public class Camera2CaptureResult {
    public AfAeState state;
}
