package stubs;

/** Stand-in for CameraX's CameraSelector; DEFAULT_BACK_CAMERA is the only camera here. */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1);
    public final int lensFacing;

    CameraSelector(int lensFacing) { this.lensFacing = lensFacing; }
}
