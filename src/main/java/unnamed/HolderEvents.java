package unnamed;

/** The event ViewNodeFactory reads before recreating a holder (one shared event). */
public final class HolderEvents {
    public static final Event2 event = new Event2() {
        @Override
        public String toString() {
            return "HolderEvents.event";
        }
    };

    private HolderEvents() {
    }
}
