package unnamed;

/** CameraX's CaptureNode as its image listener calls it: the request in flight, image and error. */
public abstract class CaptureNode {
    /** The RequestInfo in flight, or null. */
    public Object request;

    public abstract void onImage(ImageProxy image);

    public abstract void onError(CaptureFailure failure);
}
