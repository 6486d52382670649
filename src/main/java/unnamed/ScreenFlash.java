package unnamed;

/** CameraX's ScreenFlashWrapper as its completion callback uses it. */
public abstract class ScreenFlash {
    public final Object lock = new Object();
    /** The listener of the flash in progress, or null. */
    public Object pendingListener;

    public abstract void applyFlash();
}
