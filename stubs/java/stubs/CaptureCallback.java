package stubs;

/**
 * Stand-in for Camera2's CameraCaptureSession.CaptureCallback set on a use case through
 * Camera2Interop (option Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION): told the result of
 * every preview frame.
 */
public interface CaptureCallback {
    void onCaptureCompleted(CaptureResult result);

    /** Stand-in for a TotalCaptureResult: the auto-exposure's choice and the torch state. */
    final class CaptureResult {
        /** SENSOR_EXPOSURE_TIME in nanoseconds. */
        public final long exposureTimeNs;
        /** SENSOR_SENSITIVITY (ISO). */
        public final int sensitivity;
        /** FLASH_STATE is FIRED while the torch is lit. */
        public final boolean torchFiring;
        /** LENS focus distance state: true once focus is locked. */
        public final boolean focusLocked;

        public CaptureResult(long exposureTimeNs, int sensitivity, boolean torchFiring, boolean focusLocked) {
            this.exposureTimeNs = exposureTimeNs;
            this.sensitivity = sensitivity;
            this.torchFiring = torchFiring;
            this.focusLocked = focusLocked;
        }
    }
}
