package unnamed;

/** CameraX's CameraControlInternal.CameraControlException: the operation can't run on this camera control. */
public final class ControlException extends Exception {
}
