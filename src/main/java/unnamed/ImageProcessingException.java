package unnamed;

/** CameraX's ImageCaptureException: an error code (0 unknown, 1 file io, 2 capture failed, ...), a message and a cause. */
public class ImageProcessingException extends Exception {
    public final int code;

    public ImageProcessingException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
