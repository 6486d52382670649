package unnamed;

/** Compose foundation's TextDragObserver, as SelectionDragListener is one (the smallest join: a marker). */
public interface SelectionListener {
}
