/*
 * Keeps one camera, one lifecycle owner and one list of bound use cases, shared with a single
 * daemon frame thread that bind starts and unbindAll interrupts.
 */
package stubs;

import android.util.Size;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's LifecycleCameraProvider (ProcessCameraProvider's inner provider): binds
 * use cases to the one camera and, while they are bound and the owner is at least STARTED, runs
 * the camera's frame loop: each frame of {@link CameraDevice} goes to the preview (SurfaceRequest
 * and its Camera2 capture callback) and to the image analysis.
 */
public final class CameraRuntime {
    private final List<Object> bound = new ArrayList<>();
    private Thread pump;
    private LifecycleOwner owner;
    volatile boolean closed = true;
    volatile boolean focusLocked;

    /** bindToLifecycle: the camera with the group's use cases attached. */
    public synchronized Camera bind(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        // Only the DEFAULT_BACK_CAMERA object itself is accepted. CameraX instead matches the
        // selector against the device's cameras, so a front-camera selector that works on a phone
        // throws here.
        if (selector != CameraSelector.DEFAULT_BACK_CAMERA) throw new IllegalArgumentException("No available camera can be found");
        this.owner = owner;
        closed = false;
        Camera camera = new Camera(this);
        int[] scene = new int[2];
        if (CameraDevice.scene(scene) == null) {
            scene[0] = 1280;
            scene[1] = 960;
        }
        for (Object useCase : group.useCases) {
            // A use case that is already bound is skipped whatever owner bound it, and the owner
            // field is replaced. CameraX throws IllegalStateException when a use case is already
            // bound to a different lifecycle.
            if (bound.contains(useCase)) continue;
            bound.add(useCase);
            if (useCase instanceof Preview) {
                Preview preview = (Preview) useCase;
                SurfaceRequest request = new SurfaceRequest(fit(scene[0], scene[1], 1280));
                preview.request = request;
                SurfaceProvider provider = preview.provider;
                if (provider != null) preview.surfaceProviderExecutor.execute(() -> provider.onSurfaceRequested(request));
            } else if (useCase instanceof AtomicVersionCounter) {
                ((AtomicVersionCounter) useCase).camera = camera;
            } else if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).active = true;
            }
        }
        if (pump == null) {
            Thread t = new Thread(this::loop, "camera-frames");
            t.setDaemon(true);
            pump = t;
            t.start();
        }
        return camera;
    }

    /** unbindAll: every use case is detached and the frame loop stops. */
    public synchronized void unbindAll() {
        for (Object useCase : bound) {
            if (useCase instanceof Preview && ((Preview) useCase).request != null) ((Preview) useCase).request.cancel();
            if (useCase instanceof AtomicVersionCounter) ((AtomicVersionCounter) useCase).camera = null;
            if (useCase instanceof ImageAnalysis) ((ImageAnalysis) useCase).active = false;
        }
        bound.clear();
        closed = true;
        if (pump != null) pump.interrupt();
        pump = null;
    }

    private void loop() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(CameraX.framePeriodMs);
            } catch (InterruptedException e) {
                return;
            }
            List<Object> useCases;
            LifecycleOwner lifecycleOwner;
            synchronized (this) {
                if (pump != Thread.currentThread()) return;
                useCases = new ArrayList<>(bound);
                lifecycleOwner = owner;
            }
            Lifecycle.State state = lifecycleOwner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                unbindAll();
                return;
            }
            if (!state.isAtLeast(Lifecycle.State.STARTED)) continue;
            ImageFrame scene = CameraDevice.capture();
            if (scene == null) continue;
            for (Object useCase : useCases) {
                if (useCase instanceof Preview) {
                    Preview preview = (Preview) useCase;
                    SurfaceRequest request = preview.request;
                    if (request != null) request.deliver(scaled(scene, request.resolution).toBitmap());
                    CaptureCallback callback = preview.captureCallback();
                    if (callback != null) callback.onCaptureCompleted(meter(scene));
                } else if (useCase instanceof ImageAnalysis) {
                    ImageAnalysis analysis = (ImageAnalysis) useCase;
                    ResolutionSelector selector = analysis.selector();
                    Size size = selector != null ? selector.pick(scene.getWidth(), scene.getHeight())
                            : fit(scene.getWidth(), scene.getHeight(), 640);
                    analysis.offer(scaled(scene, size));
                }
            }
        }
    }

    /** Auto-exposure: a fixed 1/30 s, with the ISO raised until the mean luminance would reach 118. */
    private CaptureCallback.CaptureResult meter(ImageFrame frame) {
        int mean = Math.max(1, CameraDevice.meanLuma(frame));
        int iso = Math.max(50, Math.min(3200, 100 * 118 / mean));
        return new CaptureCallback.CaptureResult(33_333_333L, iso, CameraDevice.torchOn, focusLocked);
    }

    static Size fit(int w, int h, int longSide) {
        int l = Math.max(w, h);
        if (l <= longSide) return new Size(w, h);
        double f = (double) longSide / l;
        return new Size(Math.max(1, (int) Math.round(w * f)), Math.max(1, (int) Math.round(h * f)));
    }

    /** The frame resampled to size (mean of the covered source pixels). */
    static ImageFrame scaled(ImageFrame frame, Size size) {
        int sw = frame.getWidth();
        int sh = frame.getHeight();
        int w = size.getWidth();
        int h = size.getHeight();
        if (w == sw && h == sh) return new ImageFrame(sw, sh, frame.argb(), frame.info.rotationDegrees());
        int[] src = frame.argb();
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int y0 = y * sh / h;
            int y1 = Math.max(y0 + 1, (y + 1) * sh / h);
            for (int x = 0; x < w; x++) {
                int x0 = x * sw / w;
                int x1 = Math.max(x0 + 1, (x + 1) * sw / w);
                long r = 0, g = 0, b = 0, n = 0;
                for (int j = y0; j < y1; j++) {
                    for (int i = x0; i < x1; i++) {
                        int c = src[j * sw + i];
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                out[y * w + x] = 0xFF000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return new ImageFrame(w, h, out, frame.info.rotationDegrees());
    }
}
