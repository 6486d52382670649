package unnamed;

import java.util.concurrent.CompletableFuture;

/** The future a PreviewController's operations return (CameraX's ListenableFuture; a CompletableFuture). */
public class FutureResult extends CompletableFuture<Object> {
}
