package stubs;

import unnamed.CameraModel;

/**
 * Stand-in for CameraX's Camera2CameraInfo look-up: the bound camera's lens and sensor
 * characteristics as the app's CameraModel.
 */
public final class Camera2CameraInfo {
    public static CameraModel cameraModel(Camera camera) {
        return new CameraModel(camera.focalLengthMm(), camera.sensorWidthMm(), camera.sensorHeightMm());
    }
}
