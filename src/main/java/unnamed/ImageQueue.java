package unnamed;

import java.util.ArrayDeque;

/** The ZSL ring buffer: newest image first, the oldest evicted when full; closer closes evicted images. */
public class ImageQueue {
    public final Object lock = new Object();
    public final ArrayDeque<Object> images = new ArrayDeque<>();
    public ImageCloser closer;

    public Object evictOldest() {
        return images.pollLast();
    }
}
