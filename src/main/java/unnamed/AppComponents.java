package unnamed;

/** Compose's Owner as FocusInvalidationManager uses it: the callbacks run when applying changes ends. */
public final class AppComponents {
    public final CallbackList pendingCallbacks = new CallbackList();
}
