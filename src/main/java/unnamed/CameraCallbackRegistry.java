package unnamed;

/** The Job whose completion Job.asListenableFuture watches: register adds a completion handler. */
public interface CameraCallbackRegistry {
    void register(ShutdownTask handler);
}
