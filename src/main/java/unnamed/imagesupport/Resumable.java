package unnamed.imagesupport;

/**
 * A callback ImageSupport implements (onStart, onValue) under a name that package unnamed gives to a
 * Kotlin typealias of Continuation (nothing calls it).
 */
public interface Resumable {
    void onStart();

    void onValue(int index, Object value);
}
