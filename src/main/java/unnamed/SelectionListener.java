package unnamed;

/**
 * Compose foundation's TextDragObserver, as SelectionDragListener is one: told when a drag starts,
 * moves (by a packed offset), stops or is cancelled. (The copy's onStart lacks the start point.)
 */
public interface SelectionListener {
    default void onStart() {
    }

    default void onDrag(long delta) {
    }

    default void onStop() {
    }

    default void onCancel() {
    }
}
