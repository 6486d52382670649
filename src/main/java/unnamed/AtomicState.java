package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The MutableStateFlow-like cell holding the running-recomposer set: value and compareAndSet. */
public final class AtomicState extends AtomicReference<Object> {
    public AtomicState(Object initial) {
        super(initial);
    }

    public Object getValue() {
        return get();
    }
}
