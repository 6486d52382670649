package unnamed;

/** CameraX's CameraUnavailableException as the cause of an initialization failure. */
public class UnrecoverableCauseException extends Exception {
    public UnrecoverableCauseException(String message) {
        super(message);
    }
}
