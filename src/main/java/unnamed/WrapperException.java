package unnamed;

/** CameraX's InitializationException (wraps the cause). */
public class WrapperException extends Exception {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
