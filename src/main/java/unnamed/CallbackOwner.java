package unnamed;

/** The owner a LifecycleBinding's callback was registered with. */
public interface CallbackOwner {
}
