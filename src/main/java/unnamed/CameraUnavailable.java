/*
 * Error value for a camera that cannot be used; toString prints the camera id through
 * CameraIds.describe.
 */
package unnamed;

public final class CameraUnavailable extends CameraError {
    public final String cameraId;

    public CameraUnavailable(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public final String toString() {
        return "CameraUnavailable(camera=" + CameraIds.describe(this.cameraId) + ")";
    }
}
