package unnamed;

/** Camera-pipe's zero-shutter-lag image buffer: its queue of converged frames. */
public class CaptureBuffer {
    public ImageQueue queue;
}
