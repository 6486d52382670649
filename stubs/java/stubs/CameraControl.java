package stubs;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for CameraX's CameraControl: the torch and focus-and-metering at a point. Focus is
 * judged on the current frame's real pixels (it locks only where there is detail) and completes
 * after a lens travel of 60 ms.
 */
public final class CameraControl {
    private final Camera camera;

    CameraControl(Camera camera) { this.camera = camera; }

    public CompletableFuture<Void> enableTorch(boolean on) {
        if (camera.runtime.closed) {
            CompletableFuture<Void> f = new CompletableFuture<>();
            f.completeExceptionally(new IllegalStateException("Camera is not active."));
            return f;
        }
        if (CameraDevice.torchOn != on) {
            CameraDevice.torchOn = on;
            CameraDevice.torchSwitches.incrementAndGet();
        }
        return CompletableFuture.completedFuture(null);
    }

    /** Focus and metering around (nx, ny), 0..1 of the frame; the future tells whether focus locked. */
    public CompletableFuture<Boolean> startFocusAndMetering(float nx, float ny) {
        CameraDevice.focusRequests.incrementAndGet();
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        Thread lens = new Thread(() -> {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ImageFrame frame = CameraDevice.capture();
            boolean locked = frame != null && !camera.runtime.closed && CameraDevice.focusesAt(frame, nx, ny);
            camera.runtime.focusLocked = locked;
            result.complete(locked);
        }, "camera-lens");
        lens.setDaemon(true);
        lens.start();
        return result;
    }
}
