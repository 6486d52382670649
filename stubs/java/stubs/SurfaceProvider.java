package stubs;

/** Stand-in for CameraX's Preview.SurfaceProvider: handed the preview's SurfaceRequest once bound. */
public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
