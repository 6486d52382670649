package stubs;

/** Stand-in for CameraX's CameraInfo: the stand-in camera has a flash unit. */
public final class CameraInfo {
    public boolean hasFlashUnit() { return true; }

    public boolean torchOn() { return CameraDevice.torchOn; }
}
