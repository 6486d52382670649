package unnamed;

/** The Job whose completion Job.asListenableFuture watches: register adds a completion handler (the smallest join). */
public interface CameraCallbackRegistry {
    void register(ShutdownTask handler);
}
