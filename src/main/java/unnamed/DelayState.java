package unnamed;

/** The action a ScheduledAction runs when due. */
public interface DelayState extends Runnable {
}
