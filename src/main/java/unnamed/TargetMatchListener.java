/*
 * Records whether any observed event carried exactly the target object, compared by reference.
 * Once set, matched stays true.
 */
package unnamed;

public final class TargetMatchListener implements EventObserver {
    public final Target target;
    public boolean matched;

    public TargetMatchListener(Target target) {
        this.target = target;
    }

    @Override
    public final void a(Event2 event, Object data) {
        if (data == this.target) {
            this.matched = true;
        }
    }
}
