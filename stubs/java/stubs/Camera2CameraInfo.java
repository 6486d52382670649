package stubs;

import unnamed.CameraModel;

/**
 * Stand-in for CameraX's Camera2CameraInfo look-up: B = the bound camera's lens and sensor
 * characteristics as the app's CameraModel.
 */
public final class Camera2CameraInfo {
    public static CameraModel B(Camera camera) {
        return new CameraModel(camera.focalLengthMm(), camera.sensorWidthMm(), camera.sensorHeightMm());
    }
}
