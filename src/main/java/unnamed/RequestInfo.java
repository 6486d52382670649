package unnamed;

/** A CaptureNode's request in flight (CameraX's ProcessingRequest): its id. */
public class RequestInfo {
    public int requestId;
}
