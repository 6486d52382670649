package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A camera of CameraRepository: the future of its release. */
public interface PendingCamera {
    ListenableFuture getFuture();
}
