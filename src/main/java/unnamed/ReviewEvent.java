package unnamed;

/** Sent when a captured card side goes to review: the capture, and an optional note with it. */
public final class ReviewEvent {
    public final Object capture;
    public final Object note;

    public ReviewEvent(Object capture, Object note) {
        this.capture = capture;
        this.note = note;
    }
}
