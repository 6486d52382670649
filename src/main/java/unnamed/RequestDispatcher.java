package unnamed;

/**
 * CameraX's CaptureNode as ResultConsumer's edges call it: it handles a processing request and a
 * result; pendingSlot (a ValueSlot) holds the request in flight.
 */
public abstract class RequestDispatcher {
    public Object pendingSlot;

    public abstract void handleRequest(PendingRequest request);

    public abstract void handleResult(ResultEvent event);
}
