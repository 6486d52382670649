package stubs;

/** Stand-in for CameraX's CameraSelector; c = DEFAULT_BACK_CAMERA (the only camera here). */
public final class wv {
    public static final wv c = new wv(1);
    public final int lensFacing;

    wv(int lensFacing) { this.lensFacing = lensFacing; }
}
