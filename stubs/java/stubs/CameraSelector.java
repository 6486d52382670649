package stubs;

/** Stand-in for CameraX's CameraSelector; c = DEFAULT_BACK_CAMERA (the only camera here). */
public final class CameraSelector {
    public static final CameraSelector c = new CameraSelector(1);
    public final int lensFacing;

    CameraSelector(int lensFacing) { this.lensFacing = lensFacing; }
}
