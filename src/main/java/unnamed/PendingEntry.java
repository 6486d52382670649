package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A camera state entry that CameraX's shutdown resets: its monitor, entries and index, under its lock. */
public class PendingEntry {
    /** Watches the entry; disabled at shutdown. */
    public interface Monitor {
        void disable();
    }

    public final Object lock = new Object();
    public Monitor monitor;
    public final List<Object> entries = new ArrayList<>();
    public int index = -1;
}
