package unnamed;

/** An observer told of an event with its data, as TargetMatchListener is one. */
public interface EventObserver {
    void a(Event2 event, Object data);
}
