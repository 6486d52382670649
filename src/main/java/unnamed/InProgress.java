/*
 * Transition state wrapping one non-null ProgressEvent; instances are equal only when they are of
 * exactly the same class with equal events, and the hash and text follow the event.
 */
package unnamed;

public final class InProgress extends NavigationTransitionState {
    public final ProgressEvent event;

    public InProgress(ProgressEvent progressEvent) {
        super();
        // A null event throws NullPointerException here, so event is never null afterwards.
        progressEvent.getClass();
        this.event = progressEvent;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            if (!LangUtils.areEqual(this.event, ((InProgress) obj).event)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.event.hashCode() - 31;
    }

    public final String toString() {
        return "InProgress(latestEvent=" + this.event + ", direction=-1)";
    }
}
