package unnamed;

/** The options a captured image was scanned with: which kind of document its page is warped as. */
public final class CameraState2 {
    public final DocumentType mode;

    public CameraState2(DocumentType mode) {
        this.mode = mode;
    }
}
