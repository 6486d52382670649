package unnamed;

/** CameraX's ProcessingRequest, as a CaptureNode handles it (the smallest join: a marker). */
public interface PendingRequest {
}
