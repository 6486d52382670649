package unnamed;

/** Camera ids as camera-pipe's CameraId prints them. */
public final class CameraIds {
    private CameraIds() {
    }

    public static String describe(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
