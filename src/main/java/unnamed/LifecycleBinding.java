package unnamed;

/**
 * A callback bound to a lifecycle: active between ON_START and ON_STOP, and unregistered from its
 * registration (owner, members) on ON_DESTROY.
 */
public abstract class LifecycleBinding {
    public Tuple2 registration;

    public abstract void setActive(boolean active);
}
