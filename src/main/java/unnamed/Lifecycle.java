package unnamed;

/** The three lifecycle events a CleanupTracker reacts to (not androidx.lifecycle's Lifecycle). */
public interface Lifecycle {
    void dispose();

    void release();

    void reset();
}
