package unnamed;

/** The action a ScheduledAction runs when due (the smallest join). */
public interface DelayState extends Runnable {
}
