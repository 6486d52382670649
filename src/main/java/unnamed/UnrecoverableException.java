package unnamed;

/** CameraX's CameraIdListIncorrectException (a retry can't help). */
public class UnrecoverableException extends Exception {
    public UnrecoverableException(String message, Throwable cause) {
        super(message, cause);
    }
}
