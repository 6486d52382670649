package unnamed;

/** An image listener that counts pending frames under its lock, then hands the reader on. */
public abstract class FrameCounter {
    public final Object lock = new Object();
    public int pending;

    public abstract void dispatch(ImageReaderProxy reader);
}
