package unnamed;

/** Compose's TextFieldValue as the selection code reads it: the text (payload) and the selection (state, a packed TextRange). */
public final class CaptureEvent {
    public final Object payload;
    public final long state;

    public CaptureEvent(Object payload, long state) {
        this.payload = payload;
        this.state = state;
    }
}
