package unnamed;

/** The owner of the suspend call a(long) that LaunchContinuation re-enters. */
public interface Timeline {
    Object a(long time, Continuation2 continuation);
}
