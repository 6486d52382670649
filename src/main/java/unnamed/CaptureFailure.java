package unnamed;

/** A capture request's failure: the request id and its exception (CameraX's ProcessingRequest error). */
public final class CaptureFailure {
    public final int requestId;
    public final ImageProcessingException error;

    public CaptureFailure(int requestId, ImageProcessingException error) {
        this.requestId = requestId;
        this.error = error;
    }
}
