package stubs;

/** Stand-in for CameraX's Camera interface (named TorchSource in the app's code). */
public interface TorchSource {
    CameraControl cameraControl();

    CameraInfo cameraInfo();
}
