package unnamed;

/** A task due at a time, as ScheduledAction extends it (the time, and it runs). */
public abstract class TimedTask implements Runnable {
    public final long time;

    protected TimedTask(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Task@" + Integer.toHexString(System.identityHashCode(this)) + "[" + time + "] ";
    }
}
