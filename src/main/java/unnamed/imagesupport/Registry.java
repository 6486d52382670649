package unnamed.imagesupport;

import unnamed.AtomicState;
import unnamed.LinkedEntries;

/**
 * Compose Recomposer's running-recomposer set as ImageSupport.unregister reads it (in package unnamed,
 * Registry is lifecycle's ClassesInfoCache): a cell holding the ordered set, swapped by compareAndSet.
 */
public final class Registry {
    public static final AtomicState state = new AtomicState(LinkedEntries.EMPTY);

    private Registry() {
    }
}
