package unnamed;

/** An observer told of an event with its data, as TargetMatchListener is one (the smallest join). */
public interface yr2 {
    void a(Event2 event, Object data);
}
