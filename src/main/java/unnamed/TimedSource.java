/*
 * Source of items, frames and metadata addressed by a long position, with a readiness flag and an
 * end time.
 */
package unnamed;

public interface TimedSource {

    Object getToken();

    TimedFrame getFrameAt(long position);

    TimedMetadata getMetadata();

    boolean isReady();

    long getEndTime();

    /**
     * A position equal to getEndTime already counts as past the end.
     */
    default boolean isPastEnd(long position) {
        return position >= getEndTime();
    }

    Object getItem(long position);
}
