package unnamed;

/** CameraX's ProcessingRequest, as a CaptureNode handles it (a marker). */
public interface PendingRequest {
}
