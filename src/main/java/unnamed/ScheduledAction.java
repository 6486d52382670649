/*
 * Timed task that runs its DelayState when fired; toString appends the action's text to the base
 * description.
 */
package unnamed;

public final class ScheduledAction extends TimedTask {
    public final DelayState action;

    public ScheduledAction(long j, DelayState delayState) {
        super(j);
        this.action = delayState;
    }

    @Override
    public final void run() {
        this.action.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.action;
    }
}
