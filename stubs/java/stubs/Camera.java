package stubs;

/** Stand-in for CameraX's Camera as bindToLifecycle returns it. */
public final class Camera implements TorchSource {
    final CameraRuntime runtime;
    private final CameraControl control = new CameraControl(this);
    private final CameraInfo info = new CameraInfo();

    Camera(CameraRuntime runtime) { this.runtime = runtime; }

    @Override
    public CameraControl cameraControl() { return control; }

    @Override
    public CameraInfo cameraInfo() { return info; }

    /** The lens' focal length in mm and the sensor's size in mm (LENS_INFO_AVAILABLE_FOCAL_LENGTHS, SENSOR_INFO_PHYSICAL_SIZE). */
    public float focalLengthMm() { return 4.25f; }

    public float sensorWidthMm() { return 5.6f; }

    public float sensorHeightMm() { return 4.2f; }
}
