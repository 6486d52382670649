package unnamed;

/** CameraX's CameraCaptureMetaData.AwbState (the ZSL check reads it as getAeState()). */
public enum AeState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
